/*
 * Posts a ModifyUserInfoRequest to /user/updateUserDetail. It parses the reply into the generic
 * BaseAppResponse with fastjson and returns it without caching anything.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.ModifyUserInfoRequest;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 修改用户信息任务
 */
public class ModifyUserInfoTask extends BaseAppTask<ModifyUserInfoRequest, BaseAppResponse> {

    public ModifyUserInfoTask(ModifyUserInfoRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseAppResponse parseResponse(String result) throws Exception {
        return JSON.parseObject(result, BaseAppResponse.class);
    }

    @Override
    protected Integer getMethod() {
        // Returns 1, shared with the other Init and Modify tasks; fetch tasks return 0.
        return 1;
    }

    @Override
    protected String getURLPath() {
        return "/user/updateUserDetail";
    }
}
