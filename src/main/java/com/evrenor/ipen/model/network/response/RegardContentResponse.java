/*
 * Holds the recommendation answer as one RegardContentBean in "data", beside the inherited code
 * and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.RegardContentBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The recommended course and reading packets (/mitu/tongji/ipen_index).
 */
public class RegardContentResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns it.
     */
    private RegardContentBean data;

    public RegardContentBean getData() {
        return data;
    }

    public void setData(RegardContentBean data) {
        this.data = data;
    }
}
