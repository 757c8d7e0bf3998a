/*
 * Requests book detail from /mitu/tongji/pen3/book_detail with method code 0 and parses the reply
 * into a TranslateDetailResponse. Unlike TranslateRecentlyTask, the detail is not written to
 * Realm.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.TranslateDetailRequest;
import com.evrenor.ipen.model.network.response.TranslateDetailResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 功能：获取翻译详情 Task
 */

public class TranslateDetailTask extends BaseAppTask<TranslateDetailRequest, TranslateDetailResponse> {

    public TranslateDetailTask(TranslateDetailRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected TranslateDetailResponse parseResponse(String responseBody) throws Exception {
        // The parsed response is returned as is, with no null or status check at this level.
        return JSON.parseObject(responseBody, TranslateDetailResponse.class);
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/pen3/book_detail";
    }
}
