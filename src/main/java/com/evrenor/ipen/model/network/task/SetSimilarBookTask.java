/*
 * Sends the similar-book priority setting to /mitu/tongji/pen3/set_similar_book_priority with
 * method code 0. The SetSimilarBookRequest given to the constructor is passed to the base task
 * unchanged.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.SetSimilarBookRequest;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 功能：相似文本是否有作用
 */

public class SetSimilarBookTask extends BaseAppTask<SetSimilarBookRequest, BaseAppResponse> {

    public SetSimilarBookTask(SetSimilarBookRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseAppResponse parseResponse(String responseBody) throws Exception {
        // No local state changes here; the caller gets only the common BaseAppResponse fields.
        return JSON.parseObject(responseBody, BaseAppResponse.class);
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/pen3/set_similar_book_priority";
    }

}
