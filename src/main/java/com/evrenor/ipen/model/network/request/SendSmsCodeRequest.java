package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseAppRequest;

/**
 * Sends an SMS code to a phone (/user/smsCode); oprType 1 for signing in, 2 for joining the
 * phone to an account.
 */
public class SendSmsCodeRequest extends BaseAppRequest {

    private String mobile;

    /**
     * If left unset, oprType is sent as 0, which is neither of the two values listed above.
     */
    private int oprType;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOprType() {
        return oprType;
    }

    public void setOprType(int oprType) {
        this.oprType = oprType;
    }
}
