package com.evrenor.ipen.model.bean;

/**
 * The cloud's record of a device, as text.
 */
public class DeviceInfoBean {

    /**
     * Kept as one string. This bean reads no fields from it.
     */
    private String deviceInfo;

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
