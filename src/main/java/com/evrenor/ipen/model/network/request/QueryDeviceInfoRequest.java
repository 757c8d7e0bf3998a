package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * The cloud's record of a Mi device (/user/deviceInfo).
 */
public class QueryDeviceInfoRequest extends BaseUserRequest {

    /**
     * deviceId is a String, unlike the numeric ids of other requests; it is null until set.
     */
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
