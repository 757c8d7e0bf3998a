/*
 * Carries one advertisement record (image URL, title, detail, action, sort value, duration, and
 * effective and expiry times) as a Parcelable so it can travel between Android components. It can
 * also fill itself from an AdvertisementDao through copy. The parcel constructor and writeToParcel
 * must handle the eight fields in the same order, because a Parcel stores values by position, not
 * by name.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.AdvertisementDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class AdvertisementBean implements Parcelable {

    private String imgUrl;
    private long effectiveAt;
    private String detail;
    private int sort;
    private String title;
    private long expireAt;
    private String action;
    private int duration;

    public AdvertisementBean() {
    }

    /**
     * Rebuilds the bean by reading fields in exactly the order writeToParcel wrote them; reading a
     * long where an int was written, or swapping a pair such as sort and title, would misread
     * every later value.
     */
    protected AdvertisementBean(Parcel in) {
        imgUrl = in.readString();
        effectiveAt = in.readLong();
        detail = in.readString();
        sort = in.readInt();
        title = in.readString();
        expireAt = in.readLong();
        action = in.readString();
        duration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeLong(effectiveAt);
        dest.writeString(detail);
        dest.writeInt(sort);
        dest.writeString(title);
        dest.writeLong(expireAt);
        dest.writeString(action);
        dest.writeInt(duration);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the Android framework to recreate beans from a Parcel and to allocate arrays of
     * them.
     */
    public static final Creator<AdvertisementBean> CREATOR = new Creator<AdvertisementBean>() {
        @Override
        public AdvertisementBean createFromParcel(Parcel in) {
            return new AdvertisementBean(in);
        }

        @Override
        public AdvertisementBean[] newArray(int size) {
            return new AdvertisementBean[size];
        }
    };

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getEffectiveAt() {
        return effectiveAt;
    }

    public void setEffectiveAt(long effectiveAt) {
        this.effectiveAt = effectiveAt;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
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

    /**
     * Overwrites all eight fields with the DAO's values; when ObjectUtils.isEmpty reports the DAO
     * empty, it returns at once and the bean keeps its current values.
     */
    public void copy(AdvertisementDao advertisementDao){
        if(ObjectUtils.isEmpty(advertisementDao)){
            return;
        }
        setImgUrl(advertisementDao.getImgUrl());
        setEffectiveAt(advertisementDao.getEffectiveAt());
        setDetail(advertisementDao.getDetail());
        setSort(advertisementDao.getSort());
        setTitle(advertisementDao.getTitle());
        setExpireAt(advertisementDao.getExpireAt());
        setAction(advertisementDao.getAction());
        setDuration(advertisementDao.getDuration());
    }
}
