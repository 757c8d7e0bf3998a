/*
 * Looks up the privacy policy at "/sys/queryPrivacyPolicy" with method code 0. fastjson binds the
 * reply straight into CheckPrivacyResponse, with no further processing or local storage.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.CheckPrivacyRequest;
import com.evrenor.ipen.model.network.response.CheckPrivacyResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 查询隐私政策
 */
public class CheckPrivacyTask extends BaseAppTask<CheckPrivacyRequest, CheckPrivacyResponse> {

    public CheckPrivacyTask(CheckPrivacyRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected CheckPrivacyResponse parseResponse(String result) throws Exception {
        // A fastjson parse error propagates out of this method, as its throws clause allows.
        return JSON.parseObject(result, CheckPrivacyResponse.class);
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/sys/queryPrivacyPolicy";
    }

}
