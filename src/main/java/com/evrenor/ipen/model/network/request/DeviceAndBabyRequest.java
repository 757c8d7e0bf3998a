package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * The devices and babies of the signed-in user (/user/userDeviceAndBabyV3).
 */
public class DeviceAndBabyRequest extends BaseUserRequest {

    /** comma-separated device types, e.g. "4,8" */
    private String deviceTypes;

    /** comma-separated baby types */
    private String babyTypes;

    public String getDeviceTypes() {
        return deviceTypes;
    }

    /**
     * Several types go in one string, as in "4,8"; the string is sent as it stands, unchecked
     * here.
     */
    public void setDeviceTypes(String deviceTypes) {
        this.deviceTypes = deviceTypes;
    }

    public String getBabyTypes() {
        return babyTypes;
    }

    /**
     * Same form as deviceTypes: comma-separated in one string.
     */
    public void setBabyTypes(String babyTypes) {
        this.babyTypes = babyTypes;
    }
}
