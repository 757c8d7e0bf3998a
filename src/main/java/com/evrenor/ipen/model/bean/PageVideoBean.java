package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A picture-book video and the books it shows.
 */
public class PageVideoBean implements Parcelable {

    private int id;

    private String title;

    private String picUrl;

    private String resourceUrl;

    /** seconds */
    private int duration;

    private List<PagePictureBookBean> pictureBooks;

    public PageVideoBean() {
    }

    protected PageVideoBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        picUrl = in.readString();
        resourceUrl = in.readString();
        duration = in.readInt();
        pictureBooks = in.createTypedArrayList(PagePictureBookBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(picUrl);
        dest.writeString(resourceUrl);
        dest.writeInt(duration);
        dest.writeTypedList(pictureBooks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PageVideoBean> CREATOR = new Creator<PageVideoBean>() {
        @Override
        public PageVideoBean createFromParcel(Parcel in) {
            return new PageVideoBean(in);
        }

        @Override
        public PageVideoBean[] newArray(int size) {
            return new PageVideoBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<PagePictureBookBean> getPictureBooks() {
        return pictureBooks;
    }

    public void setPictureBooks(List<PagePictureBookBean> pictureBooks) {
        this.pictureBooks = pictureBooks;
    }
}
