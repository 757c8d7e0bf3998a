/*
 * Stores one duration record (a base duration, the duration currently in use, a string value and a
 * creation timestamp) and parcels it for passing between Android components. DurationListBean
 * wraps lists of these records. The full constructor and the Parcel path fill the same four
 * fields, and the Parcel constructor reads them in writeToParcel's order.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DurationBean implements Parcelable {

    // 基准值
    private int baseDuration;

    // 当前使用值
    private int curDuration;

    /**
     * Kept as a string next to curDuration; no code here converts between the two.
     */
    private String curValue;

    // 创建时间
    private long date;

    public DurationBean() {

    }

    /**
     * Assigns the four values unchecked, so a zero or negative duration is stored as it is.
     */
    public DurationBean(int baseDuration, int curDuration, String curValue, long date) {
        this.baseDuration = baseDuration;
        this.curDuration = curDuration;
        this.curValue = curValue;
        this.date = date;
    }

    protected DurationBean(Parcel in) {
        baseDuration = in.readInt();
        curDuration = in.readInt();
        curValue = in.readString();
        date = in.readLong();
    }

    public static final Creator<DurationBean> CREATOR = new Creator<DurationBean>() {
        @Override
        public DurationBean createFromParcel(Parcel in) {
            return new DurationBean(in);
        }

        @Override
        public DurationBean[] newArray(int size) {
            return new DurationBean[size];
        }
    };

    public int getBaseDuration() {
        return baseDuration;
    }

    public void setBaseDuration(int baseDuration) {
        this.baseDuration = baseDuration;
    }

    public int getCurDuration() {
        return curDuration;
    }

    public void setCurDuration(int curDuration) {
        this.curDuration = curDuration;
    }

    public String getCurValue() {
        return curValue;
    }

    public void setCurValue(String curValue) {
        this.curValue = curValue;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, int, string, long must match the Parcel constructor; date needs writeLong
        // because it is a long.
        dest.writeInt(baseDuration);
        dest.writeInt(curDuration);
        dest.writeString(curValue);
        dest.writeLong(date);
    }
}
