package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseAppRequest;

/**
 * Whether a phone number has an account (/user/mobileVerify).
 */
public class VerifyMobileRequest extends BaseAppRequest {

    /**
     * Extends BaseAppRequest, so no userId is sent; the number is sent exactly as given.
     */
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
