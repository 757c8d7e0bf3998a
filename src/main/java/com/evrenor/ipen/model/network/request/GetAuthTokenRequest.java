package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseAppRequest;

/**
 * Signs in (/user/authToken): with isSmsCode 1 the authCode is the SMS code sent to mobile,
 * else a code from an outside sign-in (Mi account, one-click).
 */
public class GetAuthTokenRequest extends BaseAppRequest {

    private int type;

    /**
     * 1: authCode is the SMS code sent to mobile. Any other value: authCode comes from an outside
     * sign-in.
     */
    private int isSmsCode;

    private String authCode;

    private String mobile;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsSmsCode() {
        return isSmsCode;
    }

    public void setIsSmsCode(int isSmsCode) {
        this.isSmsCode = isSmsCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
