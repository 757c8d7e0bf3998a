/*
 * Sends a VerifyMobileRequest to /user/mobileVerify through the base task with method code 1.
 */
package com.evrenor.ipen.model.network.task;

import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.VerifyMobileRequest;
import com.evrenor.ipen.model.network.response.VerifyMobileResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 功能：校验当前手机号是否注册
 */

public class VerifyMobileTask extends BaseAppTask<VerifyMobileRequest, VerifyMobileResponse> {

    public VerifyMobileTask(VerifyMobileRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected Integer getMethod() {
        // Shares method code 1 with SendSmsCodeTask and UnbindDeviceTask.
        return 1;
    }

    @Override
    protected String getURLPath() {
        return "/user/mobileVerify";
    }

    @Override
    protected VerifyMobileResponse parseResponse(String responseBody) throws Exception {
        return null;
    }
}
