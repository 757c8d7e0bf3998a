/*
 * Fetches the video-home resource at "/mitu/tongji/resource/videoHome" using method code 0 and a
 * plain BaseAppRequest. The overrides supply BaseAppTask with the path, the method code and the
 * parser. parseResponse binds the raw text to BookVideoTypeResponse with fastjson, passes it
 * through processResult, and returns that same object.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.response.BookVideoTypeResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.ObjectUtils;

public class BookVideoTypeTask extends BaseAppTask<BaseAppRequest, BookVideoTypeResponse> {
    public BookVideoTypeTask(BaseAppRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected BookVideoTypeResponse parseResponse(String s) throws Exception {
        BookVideoTypeResponse response = JSON.parseObject(s, BookVideoTypeResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    /**
     * Has no effect: it returns early on an empty response and does nothing otherwise, so the
     * object is returned exactly as fastjson built it.
     */
    private void processResult(BookVideoTypeResponse response) {
        if (ObjectUtils.isEmpty(response)) return;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/resource/videoHome";
    }
}
