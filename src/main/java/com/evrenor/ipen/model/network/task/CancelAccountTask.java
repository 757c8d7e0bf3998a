/*
 * Calls the account-cancellation path with a CancelAccountRequest and reads the reply as a bare
 * BaseAppResponse, so only the base fields are kept.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.CancelAccountRequest;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

public class CancelAccountTask extends BaseAppTask<CancelAccountRequest, BaseAppResponse> {

    public CancelAccountTask(CancelAccountRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected String getURLPath() {
        return "/user/xmOff";    // 注销账户
    }

    @Override
    protected BaseAppResponse parseResponse(String s) throws Exception {
        return JSON.parseObject(s, BaseAppResponse.class);
    }

    @Override
    protected Integer getMethod() {
        // Uses method code 1, the same code returned by the create, delete and bind tasks in this
        // package.
        return 1;
    }

}
