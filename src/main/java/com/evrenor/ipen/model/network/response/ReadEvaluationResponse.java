/*
 * Holds the evaluation answer, keeping the "data" array of ReadEvaluationBean items beside the
 * inherited code and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.ReadEvaluationBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * Follow-read evaluations (/mitu/tongji/quiz).
 */
public class ReadEvaluationResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns a list.
     */
    private List<ReadEvaluationBean> data;

    public List<ReadEvaluationBean> getData() {
        return data;
    }

    public void setData(List<ReadEvaluationBean> data) {
        this.data = data;
    }
}
