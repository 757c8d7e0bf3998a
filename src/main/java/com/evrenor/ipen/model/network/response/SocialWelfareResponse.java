/*
 * Holds the pop-up answer as one SocialWelfareBean in "data", beside the inherited code and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.SocialWelfareBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * A pop-up offer (/sys/popConfig).
 */
public class SocialWelfareResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns it.
     */
    private SocialWelfareBean data;

    public SocialWelfareBean getData() {
        return data;
    }

    public void setData(SocialWelfareBean data) {
        this.data = data;
    }
}
