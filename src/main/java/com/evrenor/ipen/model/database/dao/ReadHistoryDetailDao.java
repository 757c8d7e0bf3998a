/*
 * Holds one history entry (a long day and an int number) as a Realm model and a Parcelable.
 * ReadHistoryDao creates these in its copy method and calls copy on each one with a
 * ReadHistoryDetailBean. Getters and setters route through realmGet$/realmSet$ accessors.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.ReadHistoryDetailBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_ReadHistoryDetailDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ReadHistoryDetailDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_ReadHistoryDetailDaoRealmProxyInterface {

    private long day;
    private int number;

    /**
     * Injects the Realm object context only for RealmObjectProxy instances.
     */
    public ReadHistoryDetailDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads day as a long and then number as an int, matching writeToParcel.
     */
    protected ReadHistoryDetailDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setDay(in.readLong());
        setNumber(in.readInt());
    }

    public static final Creator<ReadHistoryDetailDao> CREATOR = new Creator<ReadHistoryDetailDao>() {
        @Override
        public ReadHistoryDetailDao createFromParcel(Parcel in) {
            return new ReadHistoryDetailDao(in);
        }

        @Override
        public ReadHistoryDetailDao[] newArray(int size) {
            return new ReadHistoryDetailDao[size];
        }
    };

    public long getDay() {
        return realmGet$day();
    }

    public void setDay(long day) {
        realmSet$day(day);
    }

    public int getNumber() {
        return realmGet$number();
    }

    public void setNumber(int number) {
        realmSet$number(number);
    }

    /**
     * Overwrites both values from the bean; if ObjectUtils.isEmpty reports the bean empty, nothing
     * changes.
     */
    public void copy(ReadHistoryDetailBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }

        setDay(bean.getDay());
        setNumber(bean.getNumber());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes day and then number, the order the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$day());
        dest.writeInt(realmGet$number());
    }

    /**
     * These accessors read and write the plain fields, and the public getters and setters use
     * them.
     */
    @Override
    public long realmGet$day() {
        return day;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$day(long day) {
        this.day = day;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }

}
