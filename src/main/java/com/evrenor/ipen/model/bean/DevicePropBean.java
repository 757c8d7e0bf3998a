/*
 * Carries a snapshot of a device's properties, including a list of DeviceOtaInfoBean entries, and
 * moves it between Android components as a Parcel. The properties are the online flag, battery,
 * storage totals, software version and code, OTA status, MAC, and the lock, light and charging
 * flags. Booleans go through the Parcel as single bytes. The nested list is written with
 * writeTypedList and rebuilt with DeviceOtaInfoBean.CREATOR, so that bean's Parcel layout becomes
 * part of this one. The read constructor and writeToParcel share one field order, with the list
 * placed last even though it is declared earlier.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DevicePropBean implements Parcelable {
    private boolean isOnline;
    private int battery;
    private long totalStorage;
    private long usedStorage;
    private int softwareCode;
    private String softwareVer;
    private String otaStatus;
    private String mac;
    /**
     * Serialized after recharging, not at its declared position; its element type needs a CREATOR
     * for createTypedArrayList to rebuild it.
     */
    private List<DeviceOtaInfoBean> otaVersion;
    private boolean childlock;
    private boolean light;
    private boolean recharging;

    public DevicePropBean() {

    }

    /**
     * Each boolean comes back as a byte compared with zero: byte 1 written for true gives true,
     * and 0 gives false.
     */
    protected DevicePropBean(Parcel in) {
        isOnline = in.readByte() != 0;
        battery = in.readInt();
        totalStorage = in.readLong();
        usedStorage = in.readLong();
        softwareCode = in.readInt();
        softwareVer = in.readString();
        otaStatus = in.readString();
        mac = in.readString();
        childlock = in.readByte() != 0;
        light = in.readByte() != 0;
        recharging = in.readByte() != 0;
        // A list written as null comes back as null here, not as an empty list, so callers of
        // getOtaVersion must handle null.
        otaVersion = in.createTypedArrayList(DeviceOtaInfoBean.CREATOR);
    }

    public static final Creator<DevicePropBean> CREATOR = new Creator<DevicePropBean>() {
        @Override
        public DevicePropBean createFromParcel(Parcel in) {
            return new DevicePropBean(in);
        }

        @Override
        public DevicePropBean[] newArray(int size) {
            return new DevicePropBean[size];
        }
    };

    /**
     * The online flag uses getIsOnline and setIsOnline, while the other booleans in this class use
     * the isX form.
     */
    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public long getTotalStorage() {
        return totalStorage;
    }

    public void setTotalStorage(long totalStorage) {
        this.totalStorage = totalStorage;
    }

    public long getUsedStorage() {
        return usedStorage;
    }

    public void setUsedStorage(long usedStorage) {
        this.usedStorage = usedStorage;
    }

    public int getSoftwareCode() {
        return softwareCode;
    }

    public void setSoftwareCode(int softwareCode) {
        this.softwareCode = softwareCode;
    }

    public String getSoftwareVer() {
        return softwareVer;
    }

    public void setSoftwareVer(String softwareVer) {
        this.softwareVer = softwareVer;
    }

    public String getOtaStatus() {
        return otaStatus;
    }

    public void setOtaStatus(String otaStatus) {
        this.otaStatus = otaStatus;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public List<DeviceOtaInfoBean> getOtaVersion() {
        return otaVersion;
    }

    public void setOtaVersion(List<DeviceOtaInfoBean> otaVersion) {
        this.otaVersion = otaVersion;
    }

    public boolean isChildlock() {
        return childlock;
    }

    public void setChildlock(boolean childlock) {
        this.childlock = childlock;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public boolean isRecharging() {
        return recharging;
    }

    public void setRecharging(boolean recharging) {
        this.recharging = recharging;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Packs the flag as byte 1 or 0 to match the readByte() != 0 test in the Parcel
        // constructor.
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeInt(battery);
        dest.writeLong(totalStorage);
        dest.writeLong(usedStorage);
        dest.writeInt(softwareCode);
        dest.writeString(softwareVer);
        dest.writeString(otaStatus);
        dest.writeString(mac);
        dest.writeByte((byte) (childlock ? 1 : 0));
        dest.writeByte((byte) (light ? 1 : 0));
        dest.writeByte((byte) (recharging ? 1 : 0));
        // Written last to line up with createTypedArrayList at the end of the Parcel constructor;
        // each element goes through DeviceOtaInfoBean.writeToParcel.
        dest.writeTypedList(otaVersion);
    }
}
