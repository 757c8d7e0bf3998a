/*
 * Sends a FeedBackRequest to "/user/feedback" using method code 1. The reply is read as a bare
 * BaseAppResponse with fastjson, so only its base fields are kept.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.FeedBackRequest;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

public class FeedBackTask extends BaseAppTask<FeedBackRequest, BaseAppResponse> {

    public FeedBackTask(FeedBackRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected String getURLPath() {
        return "/user/feedback";
    }

    @Override
    protected BaseAppResponse parseResponse(String s) throws Exception {
        return JSON.parseObject(s, BaseAppResponse.class);
    }

    @Override
    protected Integer getMethod() {
        return 1;
    }


}
