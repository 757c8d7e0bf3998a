/*
 * Describes one recommended picture book and makes it parcelable so it can ride inside
 * PageVideoBean, whose parcel code reads and writes its list of these through this class's
 * CREATOR. Fields go through the stream in a fixed order: title, picture link, price, shop link.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture book recommended beside a video: its cover, price and shop page.
 */
public class PagePictureBookBean implements Parcelable {

    private String title;
    private String picUrl;
    /**
     * A float price such as 12.9 is held as the nearest binary value, not exactly.
     */
    private float currentPrice;
    private String shoppingUrl;

    public PagePictureBookBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PagePictureBookBean(Parcel in) {
        title = in.readString();
        picUrl = in.readString();
        // The price is read with readFloat to match writeFloat below; reading it with another
        // width would misplace the shop link after it.
        currentPrice = in.readFloat();
        shoppingUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(picUrl);
        dest.writeFloat(currentPrice);
        dest.writeString(shoppingUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * PageVideoBean passes this CREATOR to createTypedArrayList, so it builds every book in a
     * parcelled video's list; newArray gives null slots.
     */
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

    public float getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(float currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getShoppingUrl() {
        return shoppingUrl;
    }

    public void setShoppingUrl(String shoppingUrl) {
        this.shoppingUrl = shoppingUrl;
    }
}
