/*
 * Binds a device to a baby by sending a DeviceBindBabyRequest to "/user/deviceBindBaby" with
 * method code 1. The reply is read as a bare BaseAppResponse, so only its base fields are kept and
 * no local state changes here.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.DeviceBindBabyRequest;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 设备绑定宝宝接口
 */

public class DeviceBindBabyTask extends BaseAppTask<DeviceBindBabyRequest, BaseAppResponse> {

    public DeviceBindBabyTask(DeviceBindBabyRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected BaseAppResponse parseResponse(String s) throws Exception {
        return JSON.parseObject(s, BaseAppResponse.class);
    }

    @Override
    protected Integer getMethod() {
        return 1;
    }

    @Override
    protected String getURLPath() {
        return "/user/deviceBindBaby";
    }

}
