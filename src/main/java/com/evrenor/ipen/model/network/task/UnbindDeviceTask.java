/*
 * Asks the server to unbind a device using UnbindDeviceRequest and method code 1, and reads back
 * only the common BaseAppResponse fields.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.UnbindDeviceRequest;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 功能：解绑设备
 */

public class UnbindDeviceTask extends BaseAppTask<UnbindDeviceRequest, BaseAppResponse> {

    public UnbindDeviceTask(UnbindDeviceRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseAppResponse parseResponse(String responseBody) throws Exception {
        return JSON.parseObject(responseBody, BaseAppResponse.class);
    }

    @Override
    protected Integer getMethod() {
        // Uses the same method code as SendSmsCodeTask and VerifyMobileTask; the other tasks in
        // this package use 0.
        return 1;
    }

    @Override
    protected String getURLPath() {
        return "/user/unbindDevice";
    }
}
