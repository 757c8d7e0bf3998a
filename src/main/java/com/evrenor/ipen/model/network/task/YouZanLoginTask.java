/*
 * Requests /sys/youzanLoginInfo with method code 0 using a BaseUserRequest and parses the body
 * into a YouZanLoginResponse, which is returned without any Realm write.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.base.BaseUserRequest;
import com.evrenor.ipen.model.network.response.YouZanLoginResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 功能：查询有赞登录信息
 */

public class YouZanLoginTask extends BaseAppTask<BaseUserRequest, YouZanLoginResponse> {

    public YouZanLoginTask(BaseUserRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected YouZanLoginResponse parseResponse(String responseBody) throws Exception {
        // fastjson maps JSON keys onto YouZanLoginResponse fields by name; keys with no matching
        // field are ignored.
        return JSON.parseObject(responseBody, YouZanLoginResponse.class);
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/sys/youzanLoginInfo";
    }
}
