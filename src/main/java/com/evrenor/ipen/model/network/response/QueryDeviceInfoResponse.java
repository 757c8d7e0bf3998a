/*
 * Holds the device record answer as one DeviceInfoBean in "data", beside the inherited code and
 * msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.DeviceInfoBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The cloud's record of a device (/user/deviceInfo).
 */
public class QueryDeviceInfoResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns it.
     */
    private DeviceInfoBean data;

    public DeviceInfoBean getData() {
        return data;
    }

    public void setData(DeviceInfoBean data) {
        this.data = data;
    }
}
