/*
 * Implements Parcelable with no fields at all, so writeToParcel writes nothing and the Parcel
 * constructor reads nothing. Every instance rebuilt from a Parcel is an empty object.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video in a category list of the video home.
 */
public class BookVideoBean implements Parcelable {

    public BookVideoBean() {
    }

    protected BookVideoBean(Parcel in) {
    }

    /**
     * A field added here must also be read back in the Parcel constructor, in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<BookVideoBean> CREATOR = new Creator<BookVideoBean>() {
        @Override
        public BookVideoBean createFromParcel(Parcel in) {
            return new BookVideoBean(in);
        }

        @Override
        public BookVideoBean[] newArray(int size) {
            return new BookVideoBean[size];
        }
    };
}
