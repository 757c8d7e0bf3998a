/*
 * Holds the per-period counts answer, keeping the "data" array of ReadTimesBean items beside the
 * inherited code and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.ReadTimesBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * Follow-read counts by period (/mitu/tongji/quiz/period).
 */
public class ReadTimesResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns a list.
     */
    private List<ReadTimesBean> data;

    public List<ReadTimesBean> getData() {
        return data;
    }

    public void setData(List<ReadTimesBean> data) {
        this.data = data;
    }
}
