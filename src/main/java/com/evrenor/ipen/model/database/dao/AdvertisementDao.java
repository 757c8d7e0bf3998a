/*
 * Holds one advertisement record that Realm can store and Android can pass between components as a
 * Parcel. Values arrive either from an AdvertisementBean through copy, or from a Parcel through
 * the protected constructor that CREATOR calls. Every public getter and setter goes through a
 * realmGet$ or realmSet$ accessor instead of the field, so a RealmObjectProxy subclass can replace
 * the storage while a plain instance keeps its values in the fields. writeToParcel and the Parcel
 * constructor must handle the eight values in the same order and with the same types.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.AdvertisementBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_AdvertisementDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class AdvertisementDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_AdvertisementDaoRealmProxyInterface {

    /**
     * Backing fields read and written by the realmGet$ and realmSet$ methods below; other code
     * should go through the getters and setters so that proxy instances behave the same.
     */
    private String imgUrl;
    /**
     * effectiveAt and expireAt are long values, so they travel through the Parcel with writeLong
     * and readLong, never the int methods.
     */
    private long effectiveAt;
    private String detail;
    private int sort;
    private String title;
    private long expireAt;
    private String action;
    private int duration;     //图片显示时长


    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading imgUrl, effectiveAt,
     * detail, sort, title, expireAt, action and duration in that order; a reordered or retyped
     * read here shifts every value after it.
     */
    protected AdvertisementDao(Parcel in) {
        // On a proxy subclass the object context is injected first, so it is already in place when
        // the realmSet$ calls below run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$imgUrl(in.readString());
        realmSet$effectiveAt(in.readLong());
        realmSet$detail(in.readString());
        realmSet$sort(in.readInt());
        realmSet$title(in.readString());
        realmSet$expireAt(in.readLong());
        realmSet$action(in.readString());
        realmSet$duration(in.readInt());
    }

    /**
     * Parcelable factory that Android looks up through the static CREATOR field; newArray returns
     * an array whose slots are all null.
     */
    public static final Creator<AdvertisementDao> CREATOR = new Creator<AdvertisementDao>() {
        @Override
        public AdvertisementDao createFromParcel(Parcel in) {
            return new AdvertisementDao(in);
        }

        @Override
        public AdvertisementDao[] newArray(int size) {
            return new AdvertisementDao[size];
        }
    };

    /**
     * Performs the same context injection as the Parcel constructor; on a plain instance every
     * field keeps its Java default, which is null for strings and 0 for numbers.
     */
    public AdvertisementDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getImgUrl() {
        return realmGet$imgUrl();
    }

    public void setImgUrl(String imgUrl) {
        realmSet$imgUrl(imgUrl);
    }

    public long getEffectiveAt() {
        return realmGet$effectiveAt();
    }

    public void setEffectiveAt(long effectiveAt) {
        realmSet$effectiveAt(effectiveAt);
    }

    public String getDetail() {
        return realmGet$detail();
    }

    public void setDetail(String detail) {
        realmSet$detail(detail);
    }

    public int getSort() {
        return realmGet$sort();
    }

    public void setSort(int sort) {
        realmSet$sort(sort);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public long getExpireAt() {
        return realmGet$expireAt();
    }

    public void setExpireAt(long expireAt) {
        realmSet$expireAt(expireAt);
    }

    public String getAction() {
        return realmGet$action();
    }

    public void setAction(String action) {
        realmSet$action(action);
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public void setDuration(int duration) {
        realmSet$duration(duration);
    }

    /**
     * Overwrites all eight values with the bean's values, one at a time through the setters, and
     * null strings in the bean are copied as null. If ObjectUtils.isEmpty reports src as empty,
     * the method returns at once and this instance is left unchanged.
     */
    public void copy(AdvertisementBean src) {
        if (ObjectUtils.isEmpty(src)) return;

        setImgUrl(src.getImgUrl());
        setEffectiveAt(src.getEffectiveAt());
        setDetail(src.getDetail());
        setSort(src.getSort());
        setTitle(src.getTitle());
        setExpireAt(src.getExpireAt());
        setAction(src.getAction());
        setDuration(src.getDuration());
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight values in the order the Parcel constructor reads them. For example, title
     * is the fifth value and a String, so both sides must use writeString and readString at that
     * position. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(realmGet$imgUrl());
        parcel.writeLong(realmGet$effectiveAt());
        parcel.writeString(realmGet$detail());
        parcel.writeInt(realmGet$sort());
        parcel.writeString(realmGet$title());
        parcel.writeLong(realmGet$expireAt());
        parcel.writeString(realmGet$action());
        parcel.writeInt(realmGet$duration());
    }

    /**
     * Accessor pairs for each field; they simply return or assign the field, and the public
     * getters and setters above route through them.
     */
    @Override
    public String realmGet$action() {
        return action;
    }

    @Override
    public String realmGet$detail() {
        return detail;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public long realmGet$effectiveAt() {
        return effectiveAt;
    }

    @Override
    public long realmGet$expireAt() {
        return expireAt;
    }

    @Override
    public String realmGet$imgUrl() {
        return imgUrl;
    }

    @Override
    public int realmGet$sort() {
        return sort;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    /**
     * The setters make no checks: null strings and any int or long value are stored exactly as
     * given.
     */
    @Override
    public void realmSet$action(String action) {
        this.action = action;
    }

    @Override
    public void realmSet$detail(String detail) {
        this.detail = detail;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$effectiveAt(long effectiveAt) {
        this.effectiveAt = effectiveAt;
    }

    @Override
    public void realmSet$expireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    @Override
    public void realmSet$imgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public void realmSet$sort(int sort) {
        this.sort = sort;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
