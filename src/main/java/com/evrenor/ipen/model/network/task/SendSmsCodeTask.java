/*
 * Asks the server to send an SMS verification code using method code 1, and reads the reply as a
 * plain BaseAppResponse.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.SendSmsCodeRequest;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 功能：获取验证码Task
 */

public class SendSmsCodeTask extends BaseAppTask<SendSmsCodeRequest, BaseAppResponse> {

    public SendSmsCodeTask(SendSmsCodeRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseAppResponse parseResponse(String responseBody) throws Exception {
        // Only the common response fields are parsed; no data payload type is declared and nothing
        // is cached.
        return JSON.parseObject(responseBody, BaseAppResponse.class);
    }

    @Override
    protected Integer getMethod() {
        return 1;
    }

    @Override
    protected String getURLPath() {
        return "/user/smsCode";
    }
}
