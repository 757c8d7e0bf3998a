/*
 * Sends a CreateUserRelationRequest to "/user/createUserRelation" with method code 1. The reply is
 * bound to a bare BaseAppResponse, so only the base fields are kept.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.CreateUserRelationRequest;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

public class CreateUserRelationTask extends BaseAppTask<CreateUserRelationRequest, BaseAppResponse> {

    public CreateUserRelationTask(CreateUserRelationRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected String getURLPath() {
        return "/user/createUserRelation";
    }

    @Override
    protected BaseAppResponse parseResponse(String s) throws Exception {
        // Any payload beyond the base fields is dropped by this binding.
        return JSON.parseObject(s, BaseAppResponse.class);
    }

    @Override
    protected Integer getMethod() {
        return 1;
    }

}
