/*
 * Has the same four fields as GetAuthTokenRequest but extends BaseUserRequest, so it runs for the
 * signed-in user; CreateUserRelationRequest later confirms the join with the sign this step gives.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Starts joining a phone (isSmsCode 1, with its SMS code) or an outside account to the
 * signed-in user (/user/initUserRelation).
 */
public class InitUserRelationRequest extends BaseUserRequest {

    private int type;

    private int isSmsCode;

    /**
     * The SMS code when isSmsCode is 1, otherwise the code from the outside sign-in.
     */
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
