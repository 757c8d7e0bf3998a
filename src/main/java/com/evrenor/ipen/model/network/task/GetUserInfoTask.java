/*
 * Fetches the user's device and child data from /user/userDeviceAndBaby. It parses the result
 * string into a GetUserInfoResponse with fastjson and returns it directly, with no local caching.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.GetUserInfoRequest;
import com.evrenor.ipen.model.network.response.GetUserInfoResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 获取用户信息任务
 */
public class GetUserInfoTask extends BaseAppTask<GetUserInfoRequest, GetUserInfoResponse> {

    public GetUserInfoTask(GetUserInfoRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetUserInfoResponse parseResponse(String result) throws Exception {
        return JSON.parseObject(result, GetUserInfoResponse.class);
    }

    @Override
    protected Integer getMethod() {
        // Returns 0, like the other fetch tasks; the Init and Modify tasks return 1.
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/user/userDeviceAndBaby";
    }
}
