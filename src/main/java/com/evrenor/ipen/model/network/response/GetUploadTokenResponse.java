/*
 * Carries a short-lived upload token for the picture store. fastjson fills data through setData,
 * and it stays null if the reply omits it.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.UploadTokenBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * A short-lived upload token for the picture store (/sys/aliyunAccessInfo).
 */
public class GetUploadTokenResponse extends BaseAppResponse {

    private UploadTokenBean data;

    public UploadTokenBean getData() {
        return data;
    }

    public void setData(UploadTokenBean data) {
        this.data = data;
    }
}
