/*
 * Posts an InitUserRelationRequest to /user/initUserRelation. It parses the reply into an
 * InitUserRelationResponse with fastjson and returns it as is; nothing is written to Realm.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.InitUserRelationRequest;
import com.evrenor.ipen.model.network.response.InitUserRelationResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 初始化用户信息（加入孩子信息）接口
 */
public class InitUserRelationTask extends BaseAppTask<InitUserRelationRequest, InitUserRelationResponse> {
    public InitUserRelationTask(InitUserRelationRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected InitUserRelationResponse parseResponse(String result) throws Exception {
        return JSON.parseObject(result, InitUserRelationResponse.class);
    }

    @Override
    protected Integer getMethod() {
        // Returns 1, the value shared with the Modify tasks, while the fetch tasks in this package
        // return 0.
        return 1;
    }

    @Override
    protected String getURLPath() {
        return "/user/initUserRelation";
    }
}
