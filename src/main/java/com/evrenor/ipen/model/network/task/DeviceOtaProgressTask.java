/*
 * Queries firmware update progress at "/user/otaProgress" with method code 0. Each run parses one
 * reading into DeviceOtaProgressResponse with fastjson and returns it unchanged, so following
 * progress over time takes repeated runs.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.DeviceOtaProgressRequest;
import com.evrenor.ipen.model.network.response.DeviceOtaProgressResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 检查固件更新进度
 */

public class DeviceOtaProgressTask extends BaseAppTask<DeviceOtaProgressRequest, DeviceOtaProgressResponse> {

    public DeviceOtaProgressTask(DeviceOtaProgressRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected DeviceOtaProgressResponse parseResponse(String s) throws Exception {
        DeviceOtaProgressResponse response = JSON.parseObject(s, DeviceOtaProgressResponse.class);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/user/otaProgress";
    }

}
