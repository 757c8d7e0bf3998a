/*
 * Holds what one pop-up offer shows, the action it opens and its timing, and carries it between
 * Android components as a Parcel. Seven strings come first, then the int duration and the long
 * frequence, and the protected constructor reads them back in exactly that order; CREATOR is how
 * Android rebuilds the bean.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a pop-up offer shows, the route it opens, and how often it may show (in days).
 */
public class SocialWelfareContentBean implements Parcelable {

    private String title;

    private String subtitle;

    private String detail;

    private String image;

    private String contentImage;

    private String backgroundImage;

    private String action;

    /** seconds before the pop-up closes itself */
    private int duration;

    private long frequence;

    public SocialWelfareContentBean() {
    }

    /**
     * Each read consumes the next value the writer put in the stream, so this list must match
     * writeToParcel field for field; a new field needs a line in both places at the same position.
     */
    protected SocialWelfareContentBean(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        detail = in.readString();
        image = in.readString();
        contentImage = in.readString();
        backgroundImage = in.readString();
        action = in.readString();
        // duration is read as an int and frequence as a long, matching writeInt and writeLong;
        // reading either with the other's width would misplace everything after it.
        duration = in.readInt();
        frequence = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(detail);
        dest.writeString(image);
        dest.writeString(contentImage);
        dest.writeString(backgroundImage);
        dest.writeString(action);
        dest.writeInt(duration);
        // Last value written, matching the constructor's last read; a field appended here must
        // also be read after frequence.
        dest.writeLong(frequence);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public, static and named CREATOR, as Android requires for finding it; newArray gives null
     * slots.
     */
    public static final Creator<SocialWelfareContentBean> CREATOR = new Creator<SocialWelfareContentBean>() {
        @Override
        public SocialWelfareContentBean createFromParcel(Parcel in) {
            return new SocialWelfareContentBean(in);
        }

        @Override
        public SocialWelfareContentBean[] newArray(int size) {
            return new SocialWelfareContentBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContentImage() {
        return contentImage;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getFrequence() {
        return frequence;
    }

    public void setFrequence(long frequence) {
        this.frequence = frequence;
    }
}
