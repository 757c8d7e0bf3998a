/*
 * Holds a card or offer button's text and colour settings and lets Android pass it between
 * components as a Parcel. The protected constructor and writeToParcel handle the four strings in
 * the same order, and CREATOR rebuilds the object from that stream.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The button of a card or offer: its title and colours.
 */
public class LessonButtonBean implements Parcelable {

    private String title;

    private String titleColor;

    private String backgroundColor;

    private String backgroundImage;

    public LessonButtonBean() {
    }

    /**
     * Reads the four strings in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in one method without the other shifts every later value into the wrong
     * field.
     */
    protected LessonButtonBean(Parcel in) {
        title = in.readString();
        titleColor = in.readString();
        backgroundColor = in.readString();
        backgroundImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(titleColor);
        dest.writeString(backgroundColor);
        dest.writeString(backgroundImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild the bean; newArray
     * only allocates slots, all null.
     */
    public static final Creator<LessonButtonBean> CREATOR = new Creator<LessonButtonBean>() {
        @Override
        public LessonButtonBean createFromParcel(Parcel in) {
            return new LessonButtonBean(in);
        }

        @Override
        public LessonButtonBean[] newArray(int size) {
            return new LessonButtonBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }
}
