/*
 * Login response: BaseAppResponse plus a single bean payload held in data, exposed through a plain
 * getter and setter so a JSON binder can fill it.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.YouZanLoginBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * 有赞登陆
 */

public class YouZanLoginResponse extends BaseAppResponse {

    private YouZanLoginBean data;

    public YouZanLoginBean getData() {
        return data;
    }

    public void setData(YouZanLoginBean data) {
        this.data = data;
    }
}
