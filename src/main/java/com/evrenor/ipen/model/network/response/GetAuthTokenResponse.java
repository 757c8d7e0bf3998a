/*
 * Carries the token issued by a sign-in. data is filled by fastjson via setData and is null if the
 * reply has no data key.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.AuthTokenBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The token of a sign-in (/user/authToken).
 */
public class GetAuthTokenResponse extends BaseAppResponse {

    private AuthTokenBean data;

    public AuthTokenBean getData() {
        return data;
    }

    public void setData(AuthTokenBean data) {
        this.data = data;
    }
}
