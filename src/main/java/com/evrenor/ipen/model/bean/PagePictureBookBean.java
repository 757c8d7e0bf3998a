package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture book offered with a video.
 */
public class PagePictureBookBean implements Parcelable {

    private String title;

    private String picUrl;

    private String currentPrice;

    private String shoppingUrl;

    public PagePictureBookBean() {
    }

    protected PagePictureBookBean(Parcel in) {
        title = in.readString();
        picUrl = in.readString();
        currentPrice = in.readString();
        shoppingUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(picUrl);
        dest.writeString(currentPrice);
        dest.writeString(shoppingUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PagePictureBookBean> CREATOR = new Creator<PagePictureBookBean>() {
        @Override
        public PagePictureBookBean createFromParcel(Parcel in) {
            return new PagePictureBookBean(in);
        }

        @Override
        public PagePictureBookBean[] newArray(int size) {
            return new PagePictureBookBean[size];
        }
    };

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

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getShoppingUrl() {
        return shoppingUrl;
    }

    public void setShoppingUrl(String shoppingUrl) {
        this.shoppingUrl = shoppingUrl;
    }
}
