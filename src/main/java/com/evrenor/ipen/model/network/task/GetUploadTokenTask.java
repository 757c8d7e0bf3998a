/*
 * Fetches upload access information from /sys/aliyunAccessInfo with a GetUploadTokenRequest. It
 * parses the result string into a GetUploadTokenResponse with fastjson and returns it with no
 * further checks or caching.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.GetUploadTokenRequest;
import com.evrenor.ipen.model.network.response.GetUploadTokenResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

public class GetUploadTokenTask extends BaseAppTask<GetUploadTokenRequest, GetUploadTokenResponse> {

    public GetUploadTokenTask(GetUploadTokenRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetUploadTokenResponse parseResponse(String result) throws Exception {
        return JSON.parseObject(result, GetUploadTokenResponse.class);
    }

    @Override
    protected Integer getMethod() {
        // Returns 0, like the other fetch tasks; the Init and Modify tasks return 1.
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/sys/aliyunAccessInfo";
    }
}
