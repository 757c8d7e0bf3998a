/*
 * Wraps a page of video results: an int total and two lists of PageVideoBean, videos and items,
 * which travel together through a Parcel.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PageTotalVideoBean implements Parcelable{

    private int total;
    /**
     * videos and items are independent lists of the same type. Neither is derived from the other
     * or from total, so each one a caller needs has to be set separately.
     */
    private List<PageVideoBean> videos;

    private List<PageVideoBean> items;

    public PageTotalVideoBean() {

    }

    /**
     * createTypedArrayList returns null when the writer stored a null list. A null videos or items
     * therefore stays null after the round trip rather than becoming empty.
     */
    protected PageTotalVideoBean(Parcel in) {
        total = in.readInt();
        videos = in.createTypedArrayList(PageVideoBean.CREATOR);
        items = in.createTypedArrayList(PageVideoBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeTypedList(this.videos);
        dest.writeTypedList(this.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PageTotalVideoBean> CREATOR = new Creator<PageTotalVideoBean>() {
        @Override
        public PageTotalVideoBean createFromParcel(Parcel in) {
            return new PageTotalVideoBean(in);
        }

        @Override
        public PageTotalVideoBean[] newArray(int size) {
            return new PageTotalVideoBean[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<PageVideoBean> getVideos() {
        return videos;
    }

    public void setVideos(List<PageVideoBean> videos) {
        this.videos = videos;
    }

    public List<PageVideoBean> getItems() {
        return items;
    }

    public void setItems(List<PageVideoBean> items) {
        this.items = items;
    }
}
