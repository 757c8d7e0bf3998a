/*
 * Keeps one banner entry as a Realm object that can also be sent as a Parcel. copy fills it from a
 * BannerBean, and the protected constructor that CREATOR reaches reads it back from a Parcel
 * written by writeToParcel. All access goes through the realmGet$ and realmSet$ accessors, so a
 * RealmObjectProxy subclass can supply the storage. The six values move through the Parcel in one
 * fixed order.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.BannerBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_BannerDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * @brief 首页bannerDao
 */

public class BannerDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_BannerDaoRealmProxyInterface {

    /**
     * Backing fields for the realmGet$ and realmSet$ accessors; other code reads them through the
     * getters so that proxy instances behave the same.
     */
    private String picUrl;                  //图片地址
    private String descUrl;                 //详情地址
    private String description;             //描述
    private int position;                   //位置
    private int type;                       //类型
    private String title;                   //标题

    /**
     * Reads picUrl, descUrl, description, position, type and title in the order writeToParcel
     * writes them. The two ints sit fourth and fifth, between the String values.
     */
    protected BannerDao(Parcel in) {
        // A proxy instance gets its object context before any realmSet$ call runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$picUrl(in.readString());
        realmSet$descUrl(in.readString());
        realmSet$description(in.readString());
        realmSet$position(in.readInt());
        realmSet$type(in.readInt());
        realmSet$title(in.readString());
    }

    /**
     * Parcelable factory used through the static CREATOR field; newArray returns an array whose
     * slots are null.
     */
    public static final Creator<BannerDao> CREATOR = new Creator<BannerDao>() {
        @Override
        public BannerDao createFromParcel(Parcel in) {
            return new BannerDao(in);
        }

        @Override
        public BannerDao[] newArray(int size) {
            return new BannerDao[size];
        }
    };

    /**
     * Fields start as null for the strings and 0 for position and type.
     */
    public BannerDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPicUrl() {
        return realmGet$picUrl();
    }

    public void setPicUrl(String picUrl) {
        realmSet$picUrl(picUrl);
    }

    public String getDescUrl() {
        return realmGet$descUrl();
    }

    public void setDescUrl(String descUrl) {
        realmSet$descUrl(descUrl);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * Overwrites all six values from the bean. If ObjectUtils.isEmpty reports src as empty, it is
     * ignored and the current values are kept.
     */
    public void copy(BannerBean src) {
        if (ObjectUtils.isEmpty(src)) return;

        setPicUrl(src.getPicUrl());
        setDescUrl(src.getDescUrl());
        setDescription(src.getDescription());
        setPosition(src.getPosition());
        setType(src.getType());
        setTitle(src.getTitle());
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must mirror the Parcel constructor. For example, moving title ahead of position
     * would make the reader take String data as an int. The flags argument is unused.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(realmGet$picUrl());
        parcel.writeString(realmGet$descUrl());
        parcel.writeString(realmGet$description());
        parcel.writeInt(realmGet$position());
        parcel.writeInt(realmGet$type());
        parcel.writeString(realmGet$title());
    }

    /**
     * Plain field accessors behind the public getters and setters; nulls and any int are stored
     * and returned unchanged.
     */
    @Override
    public String realmGet$descUrl() {
        return descUrl;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$picUrl() {
        return picUrl;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$descUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$picUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
