/*
 * Requests a refreshed token and only parses the JSON body into the response type, storing nothing
 * locally; it is the one task here whose getMethod returns 1 instead of 0.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.RefreshTokenRequest;
import com.evrenor.ipen.model.network.response.RefreshTokenResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

public class RefreshTokenTask extends BaseAppTask<RefreshTokenRequest, RefreshTokenResponse> {

    public RefreshTokenTask(RefreshTokenRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected RefreshTokenResponse parseResponse(String body) throws Exception {
        RefreshTokenResponse response = JSON.parseObject(body, RefreshTokenResponse.class);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 1;
    }

    @Override
    protected String getURLPath() {
        return "/user/refreshToken";
    }
}
