/*
 * Fetches tips from /sys/tips with method code 0 using a bare BaseAppRequest, and parses the body
 * into a TipsDailyResponse without caching anything.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.response.TipsDailyResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 功能：控制台提示
 */

public class TipsDailyTask extends BaseAppTask<BaseAppRequest, TipsDailyResponse> {

    public TipsDailyTask(BaseAppRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected TipsDailyResponse parseResponse(String responseBody) throws Exception {
        return JSON.parseObject(responseBody, TipsDailyResponse.class);
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/sys/tips";
    }
}
