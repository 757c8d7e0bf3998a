/*
 * Receives learning time grouped by period, as a list. data is null rather than empty when the
 * reply has no data key.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.LearnTimeCycleBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * Learning time by period (/mitu/tongji/period/duration).
 */
public class LearnTimeCycleResponse extends BaseAppResponse {

    private List<LearnTimeCycleBean> data;

    public List<LearnTimeCycleBean> getData() {
        return data;
    }

    public void setData(List<LearnTimeCycleBean> data) {
        this.data = data;
    }
}
