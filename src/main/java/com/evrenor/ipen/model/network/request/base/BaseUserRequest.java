package com.evrenor.ipen.model.network.request.base;

import com.evrenor.ipen.utils.SharePreferencesUtils;

/**
 * A request about the signed-in user: besides the token it names the user id saved at the last
 * login ("" before the first user detail has come).
 */
public class BaseUserRequest extends BaseAppRequest {

    private String userId;

    /**
     * Runs after BaseAppRequest's constructor, so every user request reads both the token and
     * user_id from preferences when it is constructed.
     */
    public BaseUserRequest() {
        userId = SharePreferencesUtils.getStringByKey("user_id");
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
