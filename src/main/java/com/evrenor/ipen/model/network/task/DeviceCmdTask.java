/*
 * Sends a device command to "/user/deviceCmd" with method code 1. fastjson binds the device's
 * reply into DeviceCmdResponse, which is returned without any local processing.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.DeviceCmdRequest;
import com.evrenor.ipen.model.network.response.DeviceCmdResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 设备指令接口,根据指令获取设备的响应结果
 */

public class DeviceCmdTask extends BaseAppTask<DeviceCmdRequest, DeviceCmdResponse> {

    public DeviceCmdTask(DeviceCmdRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected DeviceCmdResponse parseResponse(String s) throws Exception {
        DeviceCmdResponse response = JSON.parseObject(s, DeviceCmdResponse.class);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 1;
    }

    @Override
    protected String getURLPath() {
        return "/user/deviceCmd";
    }
}
