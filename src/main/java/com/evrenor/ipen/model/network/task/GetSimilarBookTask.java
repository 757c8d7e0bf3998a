/*
 * Requests similar books from /mitu/tongji/pen3/get_similar_books with a GetSimilarBookRequest. It
 * parses the result string into a GetSimilarBookResponse with fastjson and returns it unchanged,
 * without caching anything.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.GetSimilarBookRequest;
import com.evrenor.ipen.model.network.response.GetSimilarBookResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

public class GetSimilarBookTask extends BaseAppTask<GetSimilarBookRequest, GetSimilarBookResponse> {

    public GetSimilarBookTask(GetSimilarBookRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetSimilarBookResponse parseResponse(String result) throws Exception {
        return JSON.parseObject(result, GetSimilarBookResponse.class);
    }

    @Override
    protected Integer getMethod() {
        // Returns 0, like the other fetch tasks; the Init and Modify tasks return 1.
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/pen3/get_similar_books";
    }
}
