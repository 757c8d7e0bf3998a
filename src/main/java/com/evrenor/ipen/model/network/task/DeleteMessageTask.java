/*
 * Sends a DeleteMessageRequest to "/user/deleteMessage" using method code 1. The reply is read as
 * a bare BaseAppResponse with fastjson, so only its base fields are kept and nothing else is
 * processed here.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.DeleteMessageRequest;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

public class DeleteMessageTask extends BaseAppTask<DeleteMessageRequest, BaseAppResponse> {

    public DeleteMessageTask(DeleteMessageRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected String getURLPath() {
        return "/user/deleteMessage";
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
