/*
 * Carries a device's properties. fastjson fills data through setData, and it stays null when the
 * reply holds no data key.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.DevicePropBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The properties of a device (/user/deviceProp).
 */
public class DevicePropResponse extends BaseAppResponse {

    private DevicePropBean data;

    public DevicePropBean getData() {
        return data;
    }

    public void setData(DevicePropBean data) {
        this.data = data;
    }
}
