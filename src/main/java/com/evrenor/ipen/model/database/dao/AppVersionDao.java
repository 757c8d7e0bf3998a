/*
 * Holds one app package version record for Realm storage and for Parcel transfer. An
 * AppVersionBean is copied in through copy, or a Parcel written by writeToParcel is read back
 * through the protected constructor that CREATOR reaches. Each public getter and setter goes
 * through a realmGet$ or realmSet$ accessor, so a RealmObjectProxy subclass can supply its own
 * storage while a plain instance uses the fields. The nine values must be written and read in one
 * fixed order with matching types.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.AppVersionBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_AppVersionDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * @brief 设备版本信息
 */

public class AppVersionDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_AppVersionDaoRealmProxyInterface {

    /**
     * Backing fields for the realmGet$ and realmSet$ accessors. isForce is an int rather than a
     * boolean, so it moves through the Parcel with writeInt and readInt.
     */
    private int packetType;             //安装包类型
    /**
     * packSize is a long and uses writeLong and readLong; reading it with readInt would misalign
     * all the values that follow it.
     */
    private long packSize;              //安装包大小
    private String appVersion;          //安装包版本号
    private String packHash;            //安装包 hash
    private String packUrl;             //安装包下载地址
    private String description;         //安装版本描述
    private String appHash;             //应用包唯一标识
    private int isForce;                //是否强制更新
    private int versionCode;            //对应 versionCode


    /**
     * Reads packetType, packSize, appVersion, packHash, packUrl, description, appHash, isForce and
     * versionCode in exactly the order writeToParcel writes them. The proxy context is injected
     * before any realmSet$ call is made.
     */
    protected AppVersionDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$packetType(in.readInt());
        realmSet$packSize(in.readLong());
        realmSet$appVersion(in.readString());
        realmSet$packHash(in.readString());
        realmSet$packUrl(in.readString());
        realmSet$description(in.readString());
        realmSet$appHash(in.readString());
        realmSet$isForce(in.readInt());
        realmSet$versionCode(in.readInt());
    }

    /**
     * Static factory that Parcelable requires. createFromParcel delegates to the protected
     * constructor, and newArray returns an array filled with nulls.
     */
    public static final Creator<AppVersionDao> CREATOR = new Creator<AppVersionDao>() {
        @Override
        public AppVersionDao createFromParcel(Parcel in) {
            return new AppVersionDao(in);
        }

        @Override
        public AppVersionDao[] newArray(int size) {
            return new AppVersionDao[size];
        }
    };

    /**
     * No-argument constructor used for both plain instances and proxies; fields stay null or 0
     * until they are set or copied in.
     */
    public AppVersionDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getPacketType() {
        return realmGet$packetType();
    }

    public void setPacketType(int packetType) {
        realmSet$packetType(packetType);
    }

    public long getPackSize() {
        return realmGet$packSize();
    }

    public void setPackSize(long packSize) {
        realmSet$packSize(packSize);
    }

    public String getAppVersion() {
        return realmGet$appVersion();
    }

    public void setAppVersion(String appVersion) {
        realmSet$appVersion(appVersion);
    }

    public String getPackHash() {
        return realmGet$packHash();
    }

    public void setPackHash(String packHash) {
        realmSet$packHash(packHash);
    }

    public String getPackUrl() {
        return realmGet$packUrl();
    }

    public void setPackUrl(String packUrl) {
        realmSet$packUrl(packUrl);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getAppHash() {
        return realmGet$appHash();
    }

    public void setAppHash(String appHash) {
        realmSet$appHash(appHash);
    }

    public int getIsForce() {
        return realmGet$isForce();
    }

    public void setIsForce(int isForce) {
        realmSet$isForce(isForce);
    }

    public int getVersionCode() {
        return realmGet$versionCode();
    }

    public void setVersionCode(int versionCode) {
        realmSet$versionCode(versionCode);
    }

    /**
     * Copies all nine values from the bean through the setters, overwriting whatever is already
     * stored. If ObjectUtils.isEmpty reports src as empty, this object is left untouched.
     */
    public void copy(AppVersionBean src) {
        if (ObjectUtils.isEmpty(src)) return;

        setPacketType(src.getPacketType());
        setPackSize(src.getPackSize());
        setAppVersion(src.getAppVersion());
        setPackHash(src.getPackHash());
        setPackUrl(src.getPackUrl());
        setDescription(src.getDescription());
        setAppHash(src.getAppHash());
        setIsForce(src.getIsForce());
        setVersionCode(src.getVersionCode());
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor. For example, packSize goes second as a
     * long and appVersion goes third as a String. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(realmGet$packetType());
        parcel.writeLong(realmGet$packSize());
        parcel.writeString(realmGet$appVersion());
        parcel.writeString(realmGet$packHash());
        parcel.writeString(realmGet$packUrl());
        parcel.writeString(realmGet$description());
        parcel.writeString(realmGet$appHash());
        parcel.writeInt(realmGet$isForce());
        parcel.writeInt(realmGet$versionCode());
    }

    /**
     * The accessors below read and write the fields directly, with no validation; they are the
     * only path that the public getters and setters use.
     */
    @Override
    public String realmGet$appHash() {
        return appHash;
    }

    @Override
    public String realmGet$appVersion() {
        return appVersion;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$isForce() {
        return isForce;
    }

    @Override
    public String realmGet$packHash() {
        return packHash;
    }

    @Override
    public long realmGet$packSize() {
        return packSize;
    }

    @Override
    public String realmGet$packUrl() {
        return packUrl;
    }

    @Override
    public int realmGet$packetType() {
        return packetType;
    }

    @Override
    public int realmGet$versionCode() {
        return versionCode;
    }

    /**
     * The setters store null strings and any numeric value exactly as given.
     */
    @Override
    public void realmSet$appHash(String appHash) {
        this.appHash = appHash;
    }

    @Override
    public void realmSet$appVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$isForce(int isForce) {
        this.isForce = isForce;
    }

    @Override
    public void realmSet$packHash(String packHash) {
        this.packHash = packHash;
    }

    @Override
    public void realmSet$packSize(long packSize) {
        this.packSize = packSize;
    }

    @Override
    public void realmSet$packUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    @Override
    public void realmSet$packetType(int packetType) {
        this.packetType = packetType;
    }

    @Override
    public void realmSet$versionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
