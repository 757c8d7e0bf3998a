/*
 * Sends popType alone, as an app-level request with no userId. An unset popType goes out as 0.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseAppRequest;

/**
 * The pop-up offer of a kind (/sys/popConfig).
 */
public class SocialWelfareRequest extends BaseAppRequest {

    private int popType;

    public int getPopType() {
        return popType;
    }

    public void setPopType(int popType) {
        this.popType = popType;
    }
}
