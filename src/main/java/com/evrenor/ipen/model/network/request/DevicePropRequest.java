package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * The properties of one device of the signed-in user (/user/deviceProp).
 */
public class DevicePropRequest extends BaseUserRequest {

    /**
     * One device of the signed-in user per request.
     */
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
