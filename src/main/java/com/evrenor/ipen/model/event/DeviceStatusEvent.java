package com.evrenor.ipen.model.event;

import com.evrenor.ipen.model.bean.DeviceStatusBean;

/**
 * Status of one pen as last read from it; the status is null and onLine false when it could not
 * be read.
 */
public class DeviceStatusEvent {
    /**
     * Names the pen the status is for; it is set on its own, apart from the status.
     */
    private String deviceId;
    private boolean onLine;
    /**
     * Null when the pen could not be read, so check it before reading any field.
     */
    private DeviceStatusBean deviceStatusBean;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }

    public DeviceStatusBean getDeviceStatusBean() {
        return deviceStatusBean;
    }

    public void setDeviceStatusBean(DeviceStatusBean deviceStatusBean) {
        this.deviceStatusBean = deviceStatusBean;
    }
}
