/*
 * Posts a ModifyBabyInfoRequest to /user/modifyBabyInfo. It parses the reply only into the generic
 * BaseAppResponse, so callers get back nothing beyond what that base type holds.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.ModifyBabyInfoRequest;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 更新孩子信息接口
 */
public class ModifyBabyInfoTask extends BaseAppTask<ModifyBabyInfoRequest, BaseAppResponse> {

    public ModifyBabyInfoTask(ModifyBabyInfoRequest request, IResponseListener listener) {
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
        return "/user/modifyBabyInfo";
    }
}
