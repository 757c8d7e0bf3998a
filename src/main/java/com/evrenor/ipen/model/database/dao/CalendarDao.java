/*
 * Holds one calendar date entry for Realm, keyed by curDate, together with the list of DayDao
 * entries for its month, and can be sent as a Parcel. Only the year, month, date and selection
 * flag pass through writeToParcel and the protected Parcel constructor; days is left out of the
 * parcel. Every getter and setter uses a realmGet$ or realmSet$ accessor, so a RealmObjectProxy
 * subclass can supply the storage.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * @brief 日历 Dao
 */

public class CalendarDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface {

    private int curYear;                //当前年
    private int curMonth;               //当前月
    /**
     * curDate is the Realm primary key, so each stored entry needs its own curDate; curYear and
     * curMonth are not part of the key.
     */
    @PrimaryKey
    private int curDate;                //当前日期
    private boolean isSelected;         //当前日期是否被选中
    /**
     * days is not written to the Parcel, so an instance built from a Parcel has days set to null.
     */
    private RealmList<DayDao> days;     //一个月内的日期


    /**
     * Reads the three ints and then one byte for isSelected, where any nonzero byte means true;
     * this order matches writeToParcel.
     */
    protected CalendarDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$curYear(in.readInt());
        realmSet$curMonth(in.readInt());
        realmSet$curDate(in.readInt());
        realmSet$isSelected(in.readByte() != 0);
    }

    /**
     * Parcelable factory; newArray returns an array whose slots are null.
     */
    public static final Creator<CalendarDao> CREATOR = new Creator<CalendarDao>() {
        @Override
        public CalendarDao createFromParcel(Parcel in) {
            return new CalendarDao(in);
        }

        @Override
        public CalendarDao[] newArray(int size) {
            return new CalendarDao[size];
        }
    };

    public CalendarDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getCurYear() {
        return realmGet$curYear();
    }

    public void setCurYear(int curYear) {
        realmSet$curYear(curYear);
    }

    public int getCurMonth() {
        return realmGet$curMonth();
    }

    public void setCurMonth(int curMonth) {
        realmSet$curMonth(curMonth);
    }

    public int getCurDate() {
        return realmGet$curDate();
    }

    public void setCurDate(int curDate) {
        realmSet$curDate(curDate);
    }

    /**
     * The getter is named isSelected and the setter setSelected; both work on the isSelected
     * field.
     */
    public boolean isSelected() {
        return realmGet$isSelected();
    }

    public void setSelected(boolean selected) {
        realmSet$isSelected(selected);
    }

    public RealmList<DayDao> getDays() {
        return realmGet$days();
    }

    public void setDays(RealmList<DayDao> days) {
        realmSet$days(days);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The selection flag is written as the byte 1 or 0. For example, a selected entry writes 1,
     * and the constructor reads that back as true. days is not written, and the flags argument is
     * unused.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(realmGet$curYear());
        parcel.writeInt(realmGet$curMonth());
        parcel.writeInt(realmGet$curDate());
        parcel.writeByte((byte) (realmGet$isSelected() ? 1 : 0));
    }

    @Override
    public int realmGet$curDate() {
        return curDate;
    }

    @Override
    public int realmGet$curMonth() {
        return curMonth;
    }

    @Override
    public int realmGet$curYear() {
        return curYear;
    }

    /**
     * The accessor pair uses the raw RealmList type; getDays and setDays add the DayDao element
     * type on top of it.
     */
    @Override
    public RealmList realmGet$days() {
        return days;
    }

    @Override
    public boolean realmGet$isSelected() {
        return isSelected;
    }

    @Override
    public void realmSet$curDate(int curDate) {
        this.curDate = curDate;
    }

    @Override
    public void realmSet$curMonth(int curMonth) {
        this.curMonth = curMonth;
    }

    @Override
    public void realmSet$curYear(int curYear) {
        this.curYear = curYear;
    }

    @Override
    public void realmSet$days(RealmList days) {
        this.days = days;
    }

    @Override
    public void realmSet$isSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
