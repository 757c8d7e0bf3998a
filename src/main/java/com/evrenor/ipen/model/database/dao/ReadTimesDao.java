/*
 * Stores a count for one period as a Realm row whose primary key is the period string, and passes
 * the pair through Android parcels. copy fills both fields from a ReadTimesBean; the parcel
 * constructor reads them in the order writeToParcel writes them, count first.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.ReadTimesBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ReadTimesDao implements Parcelable, RealmModel {

    private int count;
    /**
     * Realm keys rows by period, so two stored rows cannot share one period value.
     */
    @PrimaryKey
    private String period;

    public ReadTimesDao(){}

    protected ReadTimesDao(Parcel in) {
        this.count = in.readInt();
        this.period = in.readString();
    }

    public static final Creator<ReadTimesDao> CREATOR = new Creator<ReadTimesDao>() {
        @Override
        public ReadTimesDao createFromParcel(Parcel in) {
            return new ReadTimesDao(in);
        }

        @Override
        public ReadTimesDao[] newArray(int size) {
            return new ReadTimesDao[size];
        }
    };

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeString(this.period);
    }

    /**
     * Leaves both fields untouched when ObjectUtils.isEmpty reports the bean empty; otherwise
     * replaces count and the key.
     */
    public void copy(ReadTimesBean tring) {
        if (ObjectUtils.isEmpty(tring)) {
            return;
        }

        this.setCount(tring.getCount());
        this.setPeriod(tring.getPeriod());
    }
}
