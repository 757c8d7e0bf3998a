/*
 * Fetches card information from "/sys/cards" using method code 0 and binds the reply into
 * CardInfoResponse with fastjson. parseResponse runs the result through processResult and then
 * returns that same object.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.CardInfoRequest;
import com.evrenor.ipen.model.network.response.CardInfoResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.ObjectUtils;

public class CardInfoTask extends BaseAppTask<CardInfoRequest, CardInfoResponse> {

    public CardInfoTask(CardInfoRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected CardInfoResponse parseResponse(String result) throws Exception {
        CardInfoResponse response = JSON.parseObject(result, CardInfoResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    /**
     * Returns early on an empty response and does nothing otherwise, so the response is never
     * altered here.
     */
    private void processResult(CardInfoResponse response) {
        if (ObjectUtils.isEmpty(response)) return;
    }

    @Override
    protected String getURLPath() {
        return "/sys/cards";
    }

}
