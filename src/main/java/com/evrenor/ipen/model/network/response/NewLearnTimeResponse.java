/*
 * Carries learning time from the second version of the endpoint. Unlike LearnTimeResponse's list,
 * data here is a single LearnTimeListBean, and it is null if absent.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.LearnTimeListBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * Learning time, version 2 (/mitu/tongji/v2/duration).
 */
public class NewLearnTimeResponse extends BaseAppResponse {

    private LearnTimeListBean data;

    public LearnTimeListBean getData() {
        return data;
    }

    public void setData(LearnTimeListBean data) {
        this.data = data;
    }
}
