/*
 * Bundles a list of DeviceBean and a list of BabyInfoBean so both can travel together through an
 * Android Parcel. The parcel constructor reads the lists back in the same order that writeToParcel
 * writes them: devices first, then babies.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceAndBabyBean implements Parcelable {
    private List<DeviceBean> devices;
    private List<BabyInfoBean> babies;

    public DeviceAndBabyBean() {
    }

    protected DeviceAndBabyBean(Parcel in) {
        // Each list is rebuilt with its own element CREATOR, so these two reads must stay in this
        // order. A null list written by writeTypedList comes back as null, not as an empty list.
        devices = in.createTypedArrayList(DeviceBean.CREATOR);
        babies = in.createTypedArrayList(BabyInfoBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(devices);
        dest.writeTypedList(babies);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceAndBabyBean> CREATOR = new Creator<DeviceAndBabyBean>() {
        @Override
        public DeviceAndBabyBean createFromParcel(Parcel in) {
            return new DeviceAndBabyBean(in);
        }

        @Override
        public DeviceAndBabyBean[] newArray(int size) {
            return new DeviceAndBabyBean[size];
        }
    };

    public List<DeviceBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceBean> devices) {
        this.devices = devices;
    }

    public List<BabyInfoBean> getBabies() {
        return babies;
    }

    public void setBabies(List<BabyInfoBean> babies) {
        this.babies = babies;
    }
}
