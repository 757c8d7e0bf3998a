/*
 * Carries the device's answer to a command. fastjson sets data through setData; when the reply has
 * no data key, getData returns null.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.DeviceCmdBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The device's acceptance of a command (/user/deviceCmd).
 */
public class DeviceCmdResponse extends BaseAppResponse {

    private DeviceCmdBean data;

    public DeviceCmdBean getData() {
        return data;
    }

    public void setData(DeviceCmdBean data) {
        this.data = data;
    }
}
