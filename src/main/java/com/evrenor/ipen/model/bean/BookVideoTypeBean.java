/*
 * Groups a list of BookVideoBean items under one video type, with an id, a type name and an isPage
 * flag, and parcels the whole group, nested list included.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BookVideoTypeBean implements Parcelable {
    private int videoTypeId;
    private String videoType;
    private boolean isPage;
    private List<BookVideoBean> videoList;

    public BookVideoTypeBean() {
    }

    protected BookVideoTypeBean(Parcel in) {
        videoTypeId = in.readInt();
        videoType = in.readString();
        isPage = in.readByte() != 0;
        // createTypedArrayList rebuilds each element with BookVideoBean.CREATOR; a null list
        // written by writeTypedList comes back as null, and an empty one as an empty list.
        videoList = in.createTypedArrayList(BookVideoBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoTypeId);
        dest.writeString(videoType);
        // The flag is stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte((byte) (isPage ? 1 : 0));
        dest.writeTypedList(videoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookVideoTypeBean> CREATOR = new Creator<BookVideoTypeBean>() {
        @Override
        public BookVideoTypeBean createFromParcel(Parcel in) {
            return new BookVideoTypeBean(in);
        }

        @Override
        public BookVideoTypeBean[] newArray(int size) {
            return new BookVideoTypeBean[size];
        }
    };

    public int getVideoTypeId() {
        return videoTypeId;
    }

    public void setVideoTypeId(int videoTypeId) {
        this.videoTypeId = videoTypeId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public boolean isPage() {
        return isPage;
    }

    public void setPage(boolean page) {
        isPage = page;
    }

    public List<BookVideoBean> getVideoList() {
        return videoList;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through this
     * bean.
     */
    public void setVideoList(List<BookVideoBean> videoList) {
        this.videoList = videoList;
    }
}
