/*
 * Carries the privacy policy version and pages parsed from the reply. data is set by fastjson
 * through setData and stays null when the reply has no data key.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.CheckPrivacyResultBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The current privacy policy version and pages (/sys/queryPrivacyPolicy).
 */
public class CheckPrivacyResponse extends BaseAppResponse {

    private CheckPrivacyResultBean data;

    public CheckPrivacyResultBean getData() {
        return data;
    }

    public void setData(CheckPrivacyResultBean data) {
        this.data = data;
    }
}
