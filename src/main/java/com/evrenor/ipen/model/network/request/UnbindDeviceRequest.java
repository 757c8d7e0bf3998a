/*
 * Names the device to unbind by its string id and an int deviceType, sent beside the userId that
 * the inherited constructor read from preferences.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Unbinds a device from the signed-in user (/user/unbindDevice).
 */
public class UnbindDeviceRequest extends BaseUserRequest {

    private String deviceId;

    private int deviceType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
