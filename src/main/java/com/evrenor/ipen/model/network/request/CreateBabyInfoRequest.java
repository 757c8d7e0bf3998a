/*
 * Gathers the profile fields (name, sex, birthday) with the device's id and type; ints and longs
 * stay 0 and strings null until set.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Creates a baby, bound to the device just set up (/user/baby).
 */
public class CreateBabyInfoRequest extends BaseUserRequest {

    private String nickName;

    /**
     * A numeric code, not text.
     */
    private int sex;

    /** birthday in milliseconds */
    private long birthday;

    private String deviceId;

    /**
     * Goes with deviceId, naming the kind of device, as in DeviceBindBabyRequest.
     */
    private int deviceType;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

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
