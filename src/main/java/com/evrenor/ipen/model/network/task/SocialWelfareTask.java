/*
 * Reads the popup configuration from /sys/popConfig into a SocialWelfareResponse with method code
 * 0. It is the only task in this package that overrides getBaseURL. It supplies
 * RuntimeConfig.HOME_URL as its base URL instead of inheriting the base task's value.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.config.RuntimeConfig;
import com.evrenor.ipen.model.network.request.SocialWelfareRequest;
import com.evrenor.ipen.model.network.response.SocialWelfareResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 功能：接口-社会福利开关接口
 */

public class SocialWelfareTask extends BaseAppTask<SocialWelfareRequest, SocialWelfareResponse> {

    public SocialWelfareTask(SocialWelfareRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected SocialWelfareResponse parseResponse(String responseBody) throws Exception {
        return JSON.parseObject(responseBody, SocialWelfareResponse.class);
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getBaseURL() {
        // Editing this override changes where this task is sent without affecting the other tasks,
        // which keep the inherited base URL.
        return RuntimeConfig.HOME_URL;
    }

    @Override
    protected String getURLPath() {
        return "/sys/popConfig";
    }
}
