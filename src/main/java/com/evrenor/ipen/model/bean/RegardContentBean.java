/*
 * Groups one RegardCourseBean and one RegardPacketBean into a single Parcelable so both travel
 * together. It has no copy method and is filled through its setters. Each nested bean is written
 * with writeParcelable, which records its class name, and read back with readParcelable using that
 * class's loader.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 内容bean
 */

public class RegardContentBean implements Parcelable {

    private RegardCourseBean courses;
    private RegardPacketBean packets;

    public RegardContentBean() {}

    protected RegardContentBean(Parcel in) {
        // courses must be read before packets to match writeToParcel, and readParcelable gives
        // back null where null was written.
        this.courses = (RegardCourseBean) in.readParcelable(RegardCourseBean.class.getClassLoader());
        this.packets = (RegardPacketBean) in.readParcelable(RegardPacketBean.class.getClassLoader());
    }


    public RegardCourseBean getCourses() {
        return courses;
    }

    public void setCourses(RegardCourseBean courses) {
        this.courses = courses;
    }

    public RegardPacketBean getPackets() {
        return packets;
    }

    public void setPackets(RegardPacketBean packets) {
        this.packets = packets;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null, so either part may be absent. Passing flags on gives the
        // nested beans the same write flags.
        dest.writeParcelable(courses, flags);
        dest.writeParcelable(packets, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<RegardContentBean> CREATOR = new Creator<RegardContentBean>() {
        @Override
        public RegardContentBean createFromParcel(Parcel in) {
            return new RegardContentBean(in);
        }

        @Override
        public RegardContentBean[] newArray(int size) {
            return new RegardContentBean[size];
        }
    };

}
