/*
 * Response for the recent-query list: BaseAppResponse plus one TranslateRecentlyBean payload held
 * in data, read and written through a plain getter and setter so a JSON binder can fill it.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.TranslateRecentlyBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * 最近查询
 */

public class TranslateRecentlyResponse extends BaseAppResponse {

    private TranslateRecentlyBean data;

    public TranslateRecentlyBean getData() {
        return data;
    }

    public void setData(TranslateRecentlyBean data) {
        this.data = data;
    }
}
