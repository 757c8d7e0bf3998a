/*
 * Carries one learning-time entry, a long day value and an int duration. It can be parcelled for
 * Android and can be filled from a LearnTimeDetailDao through copy.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.LearnTimeDetailDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class LearnTimeBean implements Parcelable{

    private long day;
    private int duration;

    public LearnTimeBean() {}

    /**
     * Reads the long before the int, mirroring writeToParcel; swapping the read calls would mix up
     * the day and duration values.
     */
    protected LearnTimeBean(Parcel in) {
        day = in.readLong();
        duration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(day);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LearnTimeBean> CREATOR = new Creator<LearnTimeBean>() {
        @Override
        public LearnTimeBean createFromParcel(Parcel in) {
            return new LearnTimeBean(in);
        }

        @Override
        public LearnTimeBean[] newArray(int size) {
            return new LearnTimeBean[size];
        }
    };

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Overwrites both fields from the dao. If ObjectUtils.isEmpty reports the dao as empty, it
     * returns early and the bean keeps its earlier values, which are 0 and 0 on a fresh instance.
     */
    public void copy(LearnTimeDetailDao dao) {
        if (ObjectUtils.isEmpty(dao)) return;
        setDay(dao.getDay());
        setDuration(dao.getDuration());
    }
}
