/*
 * Bundles a type string with a nested SocialWelfareContentBean and LessonButtonBean so the three
 * travel together in one Parcel. It has no copy method; it is filled only through its setters or
 * the Parcel constructor.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialWelfareBean implements Parcelable {
    private String type;
    private SocialWelfareContentBean content;
    private LessonButtonBean button;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // writeParcelable records each child's class name before its data, and a null child is
        // written as a null name and read back as null; the reader must ask for content before
        // button to match this order.
        dest.writeParcelable(this.content, flags);
        dest.writeParcelable(this.button, flags);
    }

    public SocialWelfareBean() {
    }

    protected SocialWelfareBean(Parcel in) {
        this.type = in.readString();
        // Each child's own class loader is passed so the platform can resolve the class name
        // stored in the Parcel.
        this.content = in.readParcelable(SocialWelfareContentBean.class.getClassLoader());
        this.button = in.readParcelable(LessonButtonBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SocialWelfareBean> CREATOR = new Parcelable.Creator<SocialWelfareBean>() {
        @Override
        public SocialWelfareBean createFromParcel(Parcel source) {
            return new SocialWelfareBean(source);
        }

        @Override
        public SocialWelfareBean[] newArray(int size) {
            return new SocialWelfareBean[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SocialWelfareContentBean getContent() {
        return content;
    }

    public void setContent(SocialWelfareContentBean content) {
        this.content = content;
    }

    public LessonButtonBean getButton() {
        return button;
    }

    public void setButton(LessonButtonBean button) {
        this.button = button;
    }
}
