/*
 * Keeps one day's learning duration as a Realm model keyed by day, and can be parcelled between
 * Android components. Values arrive from a LearnTimeBean through copy or from a Parcel through the
 * protected constructor. day is read as a long and duration as an int, in the order writeToParcel
 * writes them. All access goes through the realmGet$/realmSet$ accessors, which a Realm proxy can
 * override.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.LearnTimeBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evrenor_ipen_model_database_dao_LearnTimeDetailDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 单天学习时间
 */
public class LearnTimeDetailDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_LearnTimeDetailDaoRealmProxyInterface {

    /**
     * day is the primary key, so Realm allows at most one stored record for each day value.
     */
    @PrimaryKey
    private long day;
    private int duration;

    public LearnTimeDetailDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads day with readLong before duration with readInt. Swapping either read without changing
     * writeToParcel would pair values with the wrong fields.
     */
    protected LearnTimeDetailDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$day(in.readLong());
        realmSet$duration(in.readInt());
    }

    public static final Creator<LearnTimeDetailDao> CREATOR = new Creator<LearnTimeDetailDao>() {
        @Override
        public LearnTimeDetailDao createFromParcel(Parcel in) {
            return new LearnTimeDetailDao(in);
        }

        @Override
        public LearnTimeDetailDao[] newArray(int size) {
            return new LearnTimeDetailDao[size];
        }
    };

    public long getDay() {
        return realmGet$day();
    }

    public void setDay(long day) {
        realmSet$day(day);
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public void setDuration(int duration) {
        realmSet$duration(duration);
    }

    /**
     * Skips the copy when ObjectUtils.isEmpty reports the bean empty. Otherwise it replaces the
     * key day as well as duration.
     */
    public void copy(LearnTimeBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        setDay(bean.getDay());
        setDuration(bean.getDuration());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$day());
        dest.writeInt(realmGet$duration());
    }

    @Override
    public long realmGet$day() {
        return day;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public void realmSet$day(long day) {
        this.day = day;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }
}
