/*
 * Stores one learning-time period as a Realm model keyed by the period string, and can be
 * parcelled between Android components. A LearnTimeCycleBean's two values come in through copy.
 * Getters and setters go through realmGet$/realmSet$, which a Realm proxy may override. The Parcel
 * constructor reads online_time and then period, the same order writeToParcel writes them.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.LearnTimeCycleBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evrenor_ipen_model_database_dao_LearnTimeCycleDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 学习周期
 */
public class LearnTimeCycleDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_LearnTimeCycleDaoRealmProxyInterface {

    private int online_time;
    /**
     * period is the primary key, so Realm allows only one stored LearnTimeCycleDao for each period
     * value.
     */
    @PrimaryKey
    private String period;

    public LearnTimeCycleDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Injection runs before the realmSet$ calls so that a proxy has its context first. online_time
     * is read with readInt before period with readString, matching writeToParcel.
     */
    protected LearnTimeCycleDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$online_time(in.readInt());
        realmSet$period(in.readString());
    }

    public static final Creator<LearnTimeCycleDao> CREATOR = new Creator<LearnTimeCycleDao>() {
        @Override
        public LearnTimeCycleDao createFromParcel(Parcel in) {
            return new LearnTimeCycleDao(in);
        }

        @Override
        public LearnTimeCycleDao[] newArray(int size) {
            return new LearnTimeCycleDao[size];
        }
    };

    public int getOnline_time() {
        return realmGet$online_time();
    }

    public void setOnline_time(int online_time) {
        realmSet$online_time(online_time);
    }

    public String getPeriod() {
        return realmGet$period();
    }

    public void setPeriod(String period) {
        realmSet$period(period);
    }

    /**
     * When ObjectUtils.isEmpty reports the bean empty, nothing changes. Otherwise both fields are
     * replaced, including the key period.
     */
    public void copy(LearnTimeCycleBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        setOnline_time(bean.getOnline_time());
        setPeriod(bean.getPeriod());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The order online_time then period is what the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$online_time());
        dest.writeString(realmGet$period());
    }

    @Override
    public int realmGet$online_time() {
        return online_time;
    }

    @Override
    public String realmGet$period() {
        return period;
    }

    @Override
    public void realmSet$online_time(int online_time) {
        this.online_time = online_time;
    }

    @Override
    public void realmSet$period(String period) {
        this.period = period;
    }
}
