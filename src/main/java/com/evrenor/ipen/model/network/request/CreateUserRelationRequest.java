package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Confirms joining an already registered phone or Mi account to the signed-in user
 * (/user/createUserRelation), with the sign that /user/initUserRelation gave.
 */
public class CreateUserRelationRequest extends BaseUserRequest {

    private int type;

    /**
     * mobile names a phone account and xiaomiId a Mi account, the kind the type field picks.
     */
    private String mobile;

    private String xiaomiId;

    /**
     * Must be the sign /user/initUserRelation returned, which ties this confirmation to that
     * start.
     */
    private String sign;

    /** the same sign, under the name the account page sets */
    private String userRelationSign;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getXiaomiId() {
        return xiaomiId;
    }

    public void setXiaomiId(String xiaomiId) {
        this.xiaomiId = xiaomiId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUserRelationSign() {
        return userRelationSign;
    }

    public void setUserRelationSign(String userRelationSign) {
        // Holds the same sign as the sign field, so set both to one value.
        this.userRelationSign = userRelationSign;
    }
}
