/*
 * Response for a translation detail lookup: the BaseAppResponse fields plus a single
 * TranslateDetailBean payload in data, exposed by a plain getter and setter so a JSON binder can
 * fill it.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.TranslateDetailBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * 翻译详情
 */

public class TranslateDetailResponse extends BaseAppResponse {

    private TranslateDetailBean data;

    public TranslateDetailBean getData() {
        return data;
    }

    public void setData(TranslateDetailBean data) {
        this.data = data;
    }
}
