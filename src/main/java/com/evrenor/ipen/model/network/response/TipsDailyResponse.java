/*
 * Holds the daily tip answer as one TipsDailyBean in "data", beside the inherited code and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.TipsDailyBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The tip of the day (/sys/tips).
 */
public class TipsDailyResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns it.
     */
    private TipsDailyBean data;

    public TipsDailyBean getData() {
        return data;
    }

    public void setData(TipsDailyBean data) {
        this.data = data;
    }
}
