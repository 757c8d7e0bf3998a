/*
 * Describes an app version (version name and code, package URL and size, two hashes, description,
 * packet type and a force flag) as a Parcelable, with copy filling it from an AppVersionDao. The
 * parcel constructor and writeToParcel cover nine fields in one fixed order, which both must keep.
 * The nested rn bean is set separately through setRn.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.AppVersionDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class AppVersionBean implements Parcelable {
    private int packetType;
    private long packSize;
    private String appVersion;
    private String packHash;
    private String packUrl;
    private String description;
    private String appHash;
    /**
     * isForce is an int rather than a boolean and is parceled with writeInt; it holds whatever the
     * DAO or setter supplies.
     */
    private int isForce;
    private int versionCode;

    /**
     * Not written to or read from the parcel, so a bean recreated through CREATOR has rn null, and
     * copy leaves it untouched.
     */
    private ReactNativeVersionBean rn;

    public AppVersionBean() {
    }

    /**
     * Reads the nine values in the order writeToParcel writes them, starting with packetType as an
     * int and packSize as a long; rn stays null here because the parcel holds no value for it.
     */
    protected AppVersionBean(Parcel in) {
        packetType = in.readInt();
        packSize = in.readLong();
        appVersion = in.readString();
        packHash = in.readString();
        packUrl = in.readString();
        description = in.readString();
        appHash = in.readString();
        isForce = in.readInt();
        versionCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(packetType);
        dest.writeLong(packSize);
        dest.writeString(appVersion);
        dest.writeString(packHash);
        dest.writeString(packUrl);
        dest.writeString(description);
        dest.writeString(appHash);
        dest.writeInt(isForce);
        dest.writeInt(versionCode);
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppVersionBean> CREATOR = new Creator<AppVersionBean>() {
        @Override
        public AppVersionBean createFromParcel(Parcel in) {
            return new AppVersionBean(in);
        }

        @Override
        public AppVersionBean[] newArray(int size) {
            return new AppVersionBean[size];
        }
    };

    public long getPackSize() {
        return packSize;
    }

    public void setPackSize(long packSize) {
        this.packSize = packSize;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPackHash() {
        return packHash;
    }

    public void setPackHash(String packHash) {
        this.packHash = packHash;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getPacketType() {
        return packetType;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    public String getAppHash() {
        return appHash;
    }

    public void setAppHash(String appHash) {
        this.appHash = appHash;
    }

    public ReactNativeVersionBean getRn() {
        return rn;
    }

    public void setRn(ReactNativeVersionBean rn) {
        this.rn = rn;
    }

    /**
     * Copies the nine parceled fields from the DAO, and returns early with nothing changed when
     * ObjectUtils.isEmpty reports it empty; rn is left as it was.
     */
    public void copy(AppVersionDao appVersionDao){
        if(ObjectUtils.isEmpty(appVersionDao)){
            return;
        }
        setPacketType(appVersionDao.getPacketType());
        setPackSize(appVersionDao.getPackSize());
        setAppVersion(appVersionDao.getAppVersion());
        setPackHash(appVersionDao.getPackHash());
        setPackUrl(appVersionDao.getPackUrl());
        setDescription(appVersionDao.getDescription());
        setAppHash(appVersionDao.getAppHash());
        setIsForce(appVersionDao.getIsForce());
        setVersionCode(appVersionDao.getVersionCode());
    }
}
