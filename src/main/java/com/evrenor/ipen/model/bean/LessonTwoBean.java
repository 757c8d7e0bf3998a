/*
 * Holds a lesson block of title, detail and action strings, a LessonButtonBean and a list of
 * LessonItemBean, made parcelable for Android. It has the same shape as LessonThreeBean and
 * LessonSixBean, but its own CREATOR, so the Parcel must be read back as this type.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LessonTwoBean implements Parcelable{

    public String title;
    public String detail;
    public String action;
    public LessonButtonBean button;
    /**
     * Public fields here sit alongside getters and setters, so both paths write the same state.
     */
    public List<LessonItemBean> items;

    public LessonTwoBean() {}

    /**
     * Mirrors writeToParcel's order: three strings, then the button, then the items; a mismatch
     * would hand values to the wrong fields.
     */
    protected LessonTwoBean(Parcel in) {
        title = in.readString();
        detail = in.readString();
        action = in.readString();
        // Uses LessonButtonBean's class loader for the nested object; a null button stays null.
        button = in.readParcelable(LessonButtonBean.class.getClassLoader());
        // Rebuilds each item via LessonItemBean.CREATOR; a list written as null reads back as
        // null.
        items = in.createTypedArrayList(LessonItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeString(action);
        dest.writeParcelable(button, flags);
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LessonTwoBean> CREATOR = new Creator<LessonTwoBean>() {
        @Override
        public LessonTwoBean createFromParcel(Parcel in) {
            return new LessonTwoBean(in);
        }

        @Override
        public LessonTwoBean[] newArray(int size) {
            return new LessonTwoBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public LessonButtonBean getButton() {
        return button;
    }

    public void setButton(LessonButtonBean button) {
        this.button = button;
    }

    public List<LessonItemBean> getItems() {
        return items;
    }

    public void setItems(List<LessonItemBean> items) {
        this.items = items;
    }
}
