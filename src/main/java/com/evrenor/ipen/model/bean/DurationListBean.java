/*
 * Wraps a list of DurationBean so the whole list can be passed as one Parcelable, with each
 * element written and rebuilt by DurationBean's own Parcel code.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DurationListBean implements Parcelable {

    private List<DurationBean> durations;

    public DurationListBean(){

    }

    /**
     * Stores the caller's list reference as given.
     */
    public DurationListBean(List<DurationBean> durations){
        this.durations = durations;
    }

    protected DurationListBean(Parcel in) {
        // A list that was written as null comes back as null rather than empty.
        durations = in.createTypedArrayList(DurationBean.CREATOR);
    }

    public static final Creator<DurationListBean> CREATOR = new Creator<DurationListBean>() {
        @Override
        public DurationListBean createFromParcel(Parcel in) {
            return new DurationListBean(in);
        }

        @Override
        public DurationListBean[] newArray(int size) {
            return new DurationListBean[size];
        }
    };

    public List<DurationBean> getDurations() {
        return durations;
    }

    public void setDurations(List<DurationBean> durations) {
        this.durations = durations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list size, then each element through DurationBean.writeToParcel.
        dest.writeTypedList(durations);
    }
}
