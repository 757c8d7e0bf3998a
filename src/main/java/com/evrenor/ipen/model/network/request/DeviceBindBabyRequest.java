/*
 * Names a device by id and type and the baby it is bound to.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Binds a device to a baby (/user/deviceBindBaby).
 */
public class DeviceBindBabyRequest extends BaseUserRequest {

    private String deviceId;

    /**
     * A long here, while DeleteBabyRequest holds babyId as an int.
     */
    private long babyId;

    /**
     * Int code for the device kind, matching CreateBabyInfoRequest's deviceType.
     */
    private int deviceType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
