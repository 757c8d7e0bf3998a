/*
 * Holds the reading history answer as one ReadHistoryBean in "data", beside the inherited code and
 * msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.ReadHistoryBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * Reading history (/mitu/tongji/history).
 */
public class ReadHistoryResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns it.
     */
    private ReadHistoryBean data;

    public ReadHistoryBean getData() {
        return data;
    }

    public void setData(ReadHistoryBean data) {
        this.data = data;
    }
}
