/*
 * Reads device parameters from "/user/deviceProp" with method code 0 and binds the reply into
 * DevicePropResponse via fastjson. The request's device id is also exposed so the result can be
 * matched to its device.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.DevicePropRequest;
import com.evrenor.ipen.model.network.response.DevicePropResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 获取设备参数接口
 */

public class DevicePropTask extends BaseAppTask<DevicePropRequest, DevicePropResponse> {

    public DevicePropTask(DevicePropRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected DevicePropResponse parseResponse(String s) throws Exception {
        DevicePropResponse response = JSON.parseObject(s, DevicePropResponse.class);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    /**
     * Returns "" when the task has no request; otherwise it returns whatever device id the request
     * holds, which may itself be null.
     */
    public String getDeviceId() {
        return request == null ? "" : request.getDeviceId();
    }


    @Override
    protected String getURLPath() {
        return "/user/deviceProp";
    }
}
