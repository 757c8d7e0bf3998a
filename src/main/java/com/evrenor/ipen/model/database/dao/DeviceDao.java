/*
 * Stores one device record, made of a type, an id, a nickname, a babyId and a mac string, as a
 * Realm model that is also Parcelable. It can be filled in three ways: the empty constructor for
 * Realm, the DeviceBean constructor that delegates to copy, or the Parcel constructor that reads
 * back what writeToParcel wrote. Every public accessor passes through a realmGet$/realmSet$ pair
 * so that a Realm proxy can serve stored values instead of the plain fields.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.DeviceBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_DeviceDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DeviceDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_DeviceDaoRealmProxyInterface {

    private int deviceType;
    private String deviceId;
    private String nickname;
    private long babyId;
    private String mac;

    /**
     * Constructor used by Realm. It injects the proxy context only when the instance is a proxy
     * subclass; otherwise the fields start as 0 and null.
     */
    public DeviceDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Injects the proxy context before calling copy so that, on a proxy, the setters that copy
     * uses already have a context to write into. If ObjectUtils.isEmpty rejects the bean, the
     * fields stay at 0 and null.
     */
    public DeviceDao(DeviceBean bean) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        copy(bean);
    }

    /**
     * Reads an int, a string, a string, a long and a string, the same order in which writeToParcel
     * writes them. A null string written with writeString reads back as null.
     */
    protected DeviceDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$deviceType(in.readInt());
        realmSet$deviceId(in.readString());
        realmSet$nickname(in.readString());
        realmSet$babyId(in.readLong());
        realmSet$mac(in.readString());
    }

    /**
     * Static factory that Android finds by the name CREATOR to rebuild DeviceDao instances and
     * arrays from a Parcel.
     */
    public static final Creator<DeviceDao> CREATOR = new Creator<DeviceDao>() {
        @Override
        public DeviceDao createFromParcel(Parcel in) {
            return new DeviceDao(in);
        }

        @Override
        public DeviceDao[] newArray(int size) {
            return new DeviceDao[size];
        }
    };

    public int getDeviceType() {
        return realmGet$deviceType();
    }

    public void setDeviceType(int deviceType) {
        realmSet$deviceType(deviceType);
    }

    public String getDeviceId() {
        return realmGet$deviceId();
    }

    public void setDeviceId(String deviceId) {
        realmSet$deviceId(deviceId);
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public long getBabyId() {
        return realmGet$babyId();
    }

    public void setBabyId(long babyId) {
        realmSet$babyId(babyId);
    }

    public String getMac() {
        return realmGet$mac();
    }

    public void setMac(String mac) {
        realmSet$mac(mac);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be mirrored in the Parcel constructor. Otherwise every
        // value after the change point is read into the wrong field, for example the long babyId
        // being consumed where a string is expected.
        dest.writeInt(realmGet$deviceType());
        dest.writeString(realmGet$deviceId());
        dest.writeString(realmGet$nickname());
        dest.writeLong(realmGet$babyId());
        dest.writeString(realmGet$mac());
    }

    /**
     * Copies the five values from a DeviceBean through the public setters, so a proxy-backed
     * instance also goes through its realmSet$ overrides. An empty bean leaves the current values
     * untouched.
     */
    public void copy(DeviceBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        setDeviceType(bean.getDeviceType());
        setDeviceId(bean.getDeviceId());
        setNickname(bean.getNickname());
        setBabyId(bean.getBabyId());
        setMac(bean.getMac());
    }

    /**
     * Field-backed implementations of the Realm proxy interface that a proxy subclass can
     * override.
     */
    @Override
    public int realmGet$deviceType() {
        return deviceType;
    }

    @Override
    public void realmSet$deviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String realmGet$deviceId() {
        return deviceId;
    }

    @Override
    public void realmSet$deviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public long realmGet$babyId() {
        return babyId;
    }

    @Override
    public void realmSet$babyId(long babyId) {
        this.babyId = babyId;
    }

    @Override
    public String realmGet$mac() {
        return mac;
    }

    @Override
    public void realmSet$mac(String mac) {
        this.mac = mac;
    }
}
