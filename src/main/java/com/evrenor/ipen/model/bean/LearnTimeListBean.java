/*
 * Groups a list of LearnTimeBean entries with a total online time so both can cross Android
 * component boundaries in one Parcel. The list is written first and the int second, and the Parcel
 * constructor reads them in that same order.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LearnTimeListBean implements Parcelable{

    private List<LearnTimeBean> durations;
    /**
     * Stored independently of durations; nothing in this class sums the list to fill or check it.
     */
    private int total_online_time;

    public LearnTimeListBean() {}

    protected LearnTimeListBean(Parcel in) {
        // Rebuilds each element through LearnTimeBean.CREATOR; a null list written by
        // writeTypedList comes back as null, not as an empty list.
        durations = in.createTypedArrayList(LearnTimeBean.CREATOR);
        total_online_time = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(durations);
        dest.writeInt(total_online_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LearnTimeListBean> CREATOR = new Creator<LearnTimeListBean>() {
        @Override
        public LearnTimeListBean createFromParcel(Parcel in) {
            return new LearnTimeListBean(in);
        }

        @Override
        public LearnTimeListBean[] newArray(int size) {
            return new LearnTimeListBean[size];
        }
    };

    public List<LearnTimeBean> getDurations() {
        return durations;
    }

    public void setDurations(List<LearnTimeBean> durations) {
        this.durations = durations;
    }

    public int getTotal_online_time() {
        return total_online_time;
    }

    public void setTotal_online_time(int total_online_time) {
        this.total_online_time = total_online_time;
    }
}
