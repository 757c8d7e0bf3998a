/*
 * Fetches /user/userDetail with method code 0 using a BaseUserRequest and parses the body into a
 * UserInfoResponse. The result is only returned, not stored in Realm.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.base.BaseUserRequest;
import com.evrenor.ipen.model.network.response.UserInfoResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 功能：用户信息Task
 */

public class UserInfoTask extends BaseAppTask<BaseUserRequest, UserInfoResponse> {

    public UserInfoTask(BaseUserRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected UserInfoResponse parseResponse(String responseBody) throws Exception {
        // An empty body makes fastjson's parseObject return null, and that null is passed straight
        // back.
        UserInfoResponse response = JSON.parseObject(responseBody, UserInfoResponse.class);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/user/userDetail";
    }
}
