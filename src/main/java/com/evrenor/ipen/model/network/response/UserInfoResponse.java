/*
 * Holds the user detail answer as one UserInfoBean in "data", beside the inherited code and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.UserInfoBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The signed-in user's detail (/user/userDetail).
 */
public class UserInfoResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns it.
     */
    private UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }

    public void setData(UserInfoBean data) {
        this.data = data;
    }
}
