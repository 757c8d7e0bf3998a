/*
 * Requests an auth token at "/user/authToken" with method code 1 and binds the reply into
 * GetAuthTokenResponse via fastjson. Nothing is cached here, so storing the token is left to
 * whatever reads the response.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.GetAuthTokenRequest;
import com.evrenor.ipen.model.network.response.GetAuthTokenResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

public class GetAuthTokenTask extends BaseAppTask<GetAuthTokenRequest, GetAuthTokenResponse> {

    public GetAuthTokenTask(GetAuthTokenRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected String getURLPath() {
        return "/user/authToken";
    }

    @Override
    protected GetAuthTokenResponse parseResponse(String s) throws Exception {
        return JSON.parseObject(s, GetAuthTokenResponse.class);
    }

    @Override
    protected Integer getMethod() {
        return 1;
    }

}
