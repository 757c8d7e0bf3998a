/*
 * Fetches the user's devices and babies together from "/user/userDeviceAndBabyV3" with method code
 * 0. fastjson binds the whole reply into DeviceAndBabyResponse, which is returned with no further
 * processing or local storage.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.DeviceAndBabyRequest;
import com.evrenor.ipen.model.network.response.DeviceAndBabyResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

public class DeviceAndBabyTask extends BaseAppTask<DeviceAndBabyRequest, DeviceAndBabyResponse> {

    public DeviceAndBabyTask(DeviceAndBabyRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected DeviceAndBabyResponse parseResponse(String s) throws Exception {
        DeviceAndBabyResponse response = JSON.parseObject(s, DeviceAndBabyResponse.class);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/user/userDeviceAndBabyV3";
    }

}
