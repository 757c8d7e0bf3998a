/*
 * Carries the user's devices and babies as a DeviceAndBabyBean, the same type that
 * GetUserInfoResponse uses. data stays null when the reply lacks it.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.DeviceAndBabyBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The devices and babies of the user (/user/userDeviceAndBabyV3).
 */
public class DeviceAndBabyResponse extends BaseAppResponse {

    private DeviceAndBabyBean data;

    public DeviceAndBabyBean getData() {
        return data;
    }

    public void setData(DeviceAndBabyBean data) {
        this.data = data;
    }
}
