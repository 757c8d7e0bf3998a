package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.InitUserRelationBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The outcome of starting to join an account to the user (/user/initUserRelation).
 */
public class InitUserRelationResponse extends BaseAppResponse {

    /**
     * Null when no data object comes back, so check it before reading the outcome.
     */
    private InitUserRelationBean data;

    public InitUserRelationBean getData() {
        return data;
    }

    public void setData(InitUserRelationBean data) {
        this.data = data;
    }
}
