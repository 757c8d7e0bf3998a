/*
 * Stores per-day figures (a quiz count and an average score) as a Realm model keyed by a long day
 * value, and as a Parcelable. copy fills it from a ReadFollowBean. All getters and setters route
 * through realmGet$/realmSet$ accessors.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.ReadFollowBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evrenor_ipen_model_database_dao_ReadFollowDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ReadFollowDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_ReadFollowDaoRealmProxyInterface {

    /**
     * Realm primary key, so each day value identifies at most one stored record.
     */
    @PrimaryKey
    private long day;
    private int quiz_count;
    private int avg_score;

    /**
     * A RealmObjectProxy instance gets its object context injected; other instances skip this.
     */
    public ReadFollowDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads the long day first, then the two ints, in the same order writeToParcel writes them.
     */
    protected ReadFollowDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setDay(in.readLong());
        setQuiz_count(in.readInt());
        setAvg_score(in.readInt());
    }

    /**
     * Creates instances from a Parcel for Android.
     */
    public static final Creator<ReadFollowDao> CREATOR = new Creator<ReadFollowDao>() {
        @Override
        public ReadFollowDao createFromParcel(Parcel in) {
            return new ReadFollowDao(in);
        }

        @Override
        public ReadFollowDao[] newArray(int size) {
            return new ReadFollowDao[size];
        }
    };

    public long getDay() {
        return realmGet$day();
    }

    public void setDay(long day) {
        realmSet$day(day);
    }

    public int getQuiz_count() {
        return realmGet$quiz_count();
    }

    public void setQuiz_count(int quiz_count) {
        realmSet$quiz_count(quiz_count);
    }

    public int getAvg_score() {
        return realmGet$avg_score();
    }

    public void setAvg_score(int avg_score) {
        realmSet$avg_score(avg_score);
    }

    /**
     * Copies day, quiz_count and avg_score, so the primary key is overwritten as well. An empty
     * bean, according to ObjectUtils.isEmpty, leaves the object untouched.
     */
    public void copy(ReadFollowBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }

        setDay(bean.getDay());
        setQuiz_count(bean.getQuiz_count());
        setAvg_score(bean.getAvg_score());
    }

    /**
     * Returns 0 because no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes day with writeLong, which the constructor must read with readLong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$day());
        dest.writeInt(realmGet$quiz_count());
        dest.writeInt(realmGet$avg_score());
    }

    /**
     * Plain field accessors that every public getter and setter passes through.
     */
    @Override
    public int realmGet$avg_score() {
        return avg_score;
    }

    @Override
    public long realmGet$day() {
        return day;
    }

    @Override
    public int realmGet$quiz_count() {
        return quiz_count;
    }

    @Override
    public void realmSet$avg_score(int avg_score) {
        this.avg_score = avg_score;
    }

    @Override
    public void realmSet$day(long day) {
        this.day = day;
    }

    @Override
    public void realmSet$quiz_count(int quiz_count) {
        this.quiz_count = quiz_count;
    }

}
