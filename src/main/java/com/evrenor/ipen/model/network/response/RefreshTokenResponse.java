/*
 * Holds the token renewal answer as one AuthTokenBean in "data", beside the inherited code and
 * msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.AuthTokenBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The renewed token (/user/refreshToken).
 */
public class RefreshTokenResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns it.
     */
    private AuthTokenBean data;

    public AuthTokenBean getData() {
        return data;
    }

    public void setData(AuthTokenBean data) {
        this.data = data;
    }
}
