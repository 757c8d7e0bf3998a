/*
 * Carries the state of a firmware upgrade as parsed by fastjson. data remains null when the reply
 * has no data key, so pollers must test it.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.DeviceOtaProgressBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The state of a firmware upgrade (/user/otaProgress).
 */
public class DeviceOtaProgressResponse extends BaseAppResponse {

    private DeviceOtaProgressBean data;

    public DeviceOtaProgressBean getData() {
        return data;
    }

    public void setData(DeviceOtaProgressBean data) {
        this.data = data;
    }
}
