/*
 * Holds one calendar day's numbers and flags as a Realm model that can also be passed between
 * Android components as a Parcelable. The public getters and setters never touch the fields
 * directly; they go through the realmGet$/realmSet$ pairs at the bottom, which a Realm proxy
 * subclass can override to read and write a stored row instead of the plain fields. Values arrive
 * either through copyDate from a DateBean or through the Parcel constructor. They leave through
 * writeToParcel, whose write order the Parcel constructor must mirror exactly.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.DateBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_DayDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DayDao implements Parcelable, RealmModel, com_evrenor_ipen_model_database_dao_DayDaoRealmProxyInterface {

    private int year;
    private int month;
    private int day;
    private int date;
    private int weekDay;
    private boolean isNowDate;
    private boolean isCurrentMonthDate;
    private boolean isSelected;
    private boolean isWeekend;
    private boolean canChoose;


    /**
     * No-argument constructor that Realm uses to build instances. When the object is a Realm proxy
     * subclass, it first asks the proxy to set up its database context. Otherwise nothing else
     * runs, so every field keeps its Java default of 0 or false.
     */
    public DayDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Rebuilds a day from a Parcel produced by writeToParcel. The five ints and then the five flag
     * bytes must be read in exactly the written order, because a Parcel carries no field names and
     * a swapped pair would silently exchange values.
     */
    protected DayDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$year(in.readInt());
        realmSet$month(in.readInt());
        realmSet$day(in.readInt());
        realmSet$date(in.readInt());
        realmSet$weekDay(in.readInt());
        // Each flag travels as a single byte and any nonzero byte counts as true. For example, the
        // 1 written for a true isNowDate reads back as 1 != 0, which is true, and a written 0
        // reads back as false.
        realmSet$isNowDate(in.readByte() != 0);
        realmSet$isCurrentMonthDate(in.readByte() != 0);
        realmSet$isSelected(in.readByte() != 0);
        realmSet$isWeekend(in.readByte() != 0);
        realmSet$canChoose(in.readByte() != 0);
    }

    /**
     * Android looks up this static field by the exact name CREATOR to rebuild DayDao objects and
     * arrays from a Parcel.
     */
    public static final Creator<DayDao> CREATOR = new Creator<DayDao>() {
        @Override
        public DayDao createFromParcel(Parcel in) {
            return new DayDao(in);
        }

        @Override
        public DayDao[] newArray(int size) {
            return new DayDao[size];
        }
    };

    /**
     * Accessors route through realmGet$/realmSet$ rather than the fields so that a Realm proxy can
     * redirect them to stored data. Reading the fields directly would bypass that redirection.
     */
    public int getYear() {
        return realmGet$year();
    }

    public void setYear(int year) {
        realmSet$year(year);
    }

    public int getMonth() {
        return realmGet$month();
    }

    public void setMonth(int month) {
        realmSet$month(month);
    }

    public int getDay() {
        return realmGet$day();
    }

    public void setDay(int day) {
        realmSet$day(day);
    }

    public int getDate() {
        return realmGet$date();
    }

    public void setDate(int date) {
        realmSet$date(date);
    }

    public int getWeekDay() {
        return realmGet$weekDay();
    }

    public void setWeekDay(int weekDay) {
        realmSet$weekDay(weekDay);
    }

    public boolean isNowDate() {
        return realmGet$isNowDate();
    }

    public void setNowDate(boolean nowDate) {
        realmSet$isNowDate(nowDate);
    }

    public boolean isCurrentMonthDate() {
        return realmGet$isCurrentMonthDate();
    }

    public void setCurrentMonthDate(boolean currentMonthDate) {
        realmSet$isCurrentMonthDate(currentMonthDate);
    }

    public boolean isSelected() {
        return realmGet$isSelected();
    }

    public void setSelected(boolean selected) {
        realmSet$isSelected(selected);
    }

    public boolean isWeekend() {
        return realmGet$isWeekend();
    }

    public void setWeekend(boolean weekend) {
        realmSet$isWeekend(weekend);
    }

    public boolean isCanChoose() {
        return realmGet$canChoose();
    }

    public void setCanChoose(boolean canChoose) {
        realmSet$canChoose(canChoose);
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence of five ints followed by five bytes is the contract with the Parcel
        // constructor. Adding, removing or reordering a value here without the same change there
        // shifts every later value into the wrong field.
        dest.writeInt(realmGet$year());
        dest.writeInt(realmGet$month());
        dest.writeInt(realmGet$day());
        dest.writeInt(realmGet$date());
        dest.writeInt(realmGet$weekDay());
        dest.writeByte((byte) (realmGet$isNowDate() ? 1 : 0));
        dest.writeByte((byte) (realmGet$isCurrentMonthDate() ? 1 : 0));
        dest.writeByte((byte) (realmGet$isSelected() ? 1 : 0));
        dest.writeByte((byte) (realmGet$isWeekend() ? 1 : 0));
        dest.writeByte((byte) (realmGet$canChoose() ? 1 : 0));
    }

    /**
     * Copies all ten values from a DateBean through the public setters, so a proxy-backed instance
     * goes through its realmSet$ overrides as well. When ObjectUtils.isEmpty reports the bean as
     * empty, the method returns at once and every existing value stays unchanged.
     */
    public void copyDate(DateBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        setYear(bean.getYear());
        setMonth(bean.getMonth());
        setDay(bean.getDay());
        setDate(bean.getDate());
        setWeekDay(bean.getWeekDay());

        setNowDate(bean.isNowDate());
        setCurrentMonthDate(bean.isCurrentMonthDate());
        setSelected(bean.isSelected());
        setWeekend(bean.isWeekend());
        setCanChoose(bean.isCanChoose());
    }

    /**
     * Plain field accessors that satisfy the Realm proxy interface. On an ordinary instance they
     * simply read and write the private fields, and a proxy subclass can override each pair.
     */
    @Override
    public int realmGet$year() {
        return year;
    }

    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }

    @Override
    public int realmGet$month() {
        return month;
    }

    @Override
    public void realmSet$month(int month) {
        this.month = month;
    }

    @Override
    public int realmGet$day() {
        return day;
    }

    @Override
    public void realmSet$day(int day) {
        this.day = day;
    }

    @Override
    public int realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(int date) {
        this.date = date;
    }

    @Override
    public int realmGet$weekDay() {
        return weekDay;
    }

    @Override
    public void realmSet$weekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    @Override
    public boolean realmGet$isNowDate() {
        return isNowDate;
    }

    @Override
    public void realmSet$isNowDate(boolean isNowDate) {
        this.isNowDate = isNowDate;
    }

    @Override
    public boolean realmGet$isCurrentMonthDate() {
        return isCurrentMonthDate;
    }

    @Override
    public void realmSet$isCurrentMonthDate(boolean isCurrentMonthDate) {
        this.isCurrentMonthDate = isCurrentMonthDate;
    }

    @Override
    public boolean realmGet$isSelected() {
        return isSelected;
    }

    @Override
    public void realmSet$isSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean realmGet$isWeekend() {
        return isWeekend;
    }

    @Override
    public void realmSet$isWeekend(boolean isWeekend) {
        this.isWeekend = isWeekend;
    }

    @Override
    public boolean realmGet$canChoose() {
        return canChoose;
    }

    @Override
    public void realmSet$canChoose(boolean canChoose) {
        this.canChoose = canChoose;
    }
}
