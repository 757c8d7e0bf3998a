/*
 * Carries the new nickname and picture link of the user; both stay null until set.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Changes the nickname and picture of the signed-in user (/user/updateUserDetail).
 */
public class ModifyUserInfoRequest extends BaseUserRequest {

    /**
     * Spelled nickname here, while the baby requests use nickName.
     */
    private String nickname;

    private String headImg;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
