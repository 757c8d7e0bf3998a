/*
 * Wraps one picture reference of a card so a list of them can travel in a Parcel; writeToParcel
 * writes the single string and the protected constructor reads it back.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a card's picture list.
 */
public class LessonItemBean implements Parcelable {

    private String image;

    public LessonItemBean() {
    }

    protected LessonItemBean(Parcel in) {
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name when unparcelling; newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<LessonItemBean> CREATOR = new Creator<LessonItemBean>() {
        @Override
        public LessonItemBean createFromParcel(Parcel in) {
            return new LessonItemBean(in);
        }

        @Override
        public LessonItemBean[] newArray(int size) {
            return new LessonItemBean[size];
        }
    };

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
