package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device of the user: type (4 Mi pen, 8 third-party pen), id, name, the baby it is bound to
 * (0 for none), MAC address, and the live status the app adds from the device cloud.
 */
public class DeviceBean implements Parcelable {
    private int deviceType;
    private String deviceId;
    private String nickname;
    private long babyId;
    private String mac;
    private DeviceStatusBean statusBean;

    public DeviceBean() {
    }

    protected DeviceBean(Parcel in) {
        deviceType = in.readInt();
        deviceId = in.readString();
        nickname = in.readString();
        babyId = in.readLong();
        mac = in.readString();
        statusBean = in.readParcelable(DeviceStatusBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deviceType);
        dest.writeString(deviceId);
        dest.writeString(nickname);
        dest.writeLong(babyId);
        dest.writeString(mac);
        dest.writeParcelable(statusBean, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel in) {
            return new DeviceBean(in);
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public DeviceStatusBean getStatusBean() {
        return statusBean;
    }

    public void setStatusBean(DeviceStatusBean statusBean) {
        this.statusBean = statusBean;
    }
}
