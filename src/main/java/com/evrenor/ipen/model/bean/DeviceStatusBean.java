/*
 * Holds a runtime status report for a device and passes it through Android Parcels. The report
 * covers online and charging flags, used and free disk space, battery, volume, light and
 * pronunciation settings, software version, run time, OTA state and an idle-notification value.
 * The Parcel constructor reads all twelve fields in exactly the order writeToParcel writes them,
 * so the two methods must change together. Unlike DevicePropBean, the light setting here is an
 * int, and storage is split into used and free amounts.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceStatusBean implements Parcelable {
    private boolean isOnline;
    private long disk_used;
    private long disk_free;
    private int battery;
    private int volume;
    private boolean recharging;
    private String run_time;
    private int pronounciation;
    private String sw_version;
    private int light;
    private String ota_state;
    /**
     * A bean built with the no-arg constructor reports -1 here rather than the 0 that the other
     * int fields start at, until setIdle_notification is called.
     */
    private int idle_notification = -1;


    public DeviceStatusBean() {

    }

    /**
     * Field initializers run before this body, so idle_notification is -1 only briefly before the
     * value read last from the Parcel replaces it.
     */
    protected DeviceStatusBean(Parcel in) {
        isOnline = in.readByte() != 0;
        disk_used = in.readLong();
        disk_free = in.readLong();
        battery = in.readInt();
        volume = in.readInt();
        recharging = in.readByte() != 0;
        run_time = in.readString();
        pronounciation = in.readInt();
        sw_version = in.readString();
        light = in.readInt();
        ota_state = in.readString();
        idle_notification = in.readInt();
    }

    public static final Creator<DeviceStatusBean> CREATOR = new Creator<DeviceStatusBean>() {
        @Override
        public DeviceStatusBean createFromParcel(Parcel in) {
            return new DeviceStatusBean(in);
        }

        @Override
        public DeviceStatusBean[] newArray(int size) {
            return new DeviceStatusBean[size];
        }
    };

    /**
     * The accessors here are isOnline and setOnline, while DevicePropBean uses getIsOnline and
     * setIsOnline for its flag.
     */
    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public long getDisk_used() {
        return disk_used;
    }

    public void setDisk_used(long disk_used) {
        this.disk_used = disk_used;
    }

    public boolean isRecharging() {
        return recharging;
    }

    public void setRecharging(boolean recharging) {
        this.recharging = recharging;
    }

    public long getDisk_free() {
        return disk_free;
    }

    public void setDisk_free(long disk_free) {
        this.disk_free = disk_free;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public String getSw_version() {
        return sw_version;
    }

    public void setSw_version(String sw_version) {
        this.sw_version = sw_version;
    }

    public int getPronounciation() {
        return pronounciation;
    }

    public void setPronounciation(int pronounciation) {
        this.pronounciation = pronounciation;
    }

    public String getRun_time() {
        return run_time;
    }

    public void setRun_time(String run_time) {
        this.run_time = run_time;
    }

    public String getOta_state() {
        return ota_state;
    }

    public void setOta_state(String ota_state) {
        this.ota_state = ota_state;
    }

    public int getIdle_notification() {
        return idle_notification;
    }

    public void setIdle_notification(int idle_notification) {
        this.idle_notification = idle_notification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as byte 1 or 0 and decoded with readByte() != 0. Every write must
        // sit at the same position as its read in the Parcel constructor.
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeLong(disk_used);
        dest.writeLong(disk_free);
        dest.writeInt(battery);
        dest.writeInt(volume);
        dest.writeByte((byte) (recharging ? 1 : 0));
        dest.writeString(run_time);
        dest.writeInt(pronounciation);
        dest.writeString(sw_version);
        dest.writeInt(light);
        dest.writeString(ota_state);
        // Written even when it is still -1, so the default survives a round trip through a Parcel.
        dest.writeInt(idle_notification);
    }
}
