/*
 * Holds the follow-read statistics answer, keeping the "data" array of ReadFollowBean items beside
 * the inherited code and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.ReadFollowBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * Follow-read statistics (/mitu/tongji/quiz/statistic).
 */
public class ReadFollowResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns a list.
     */
    private List<ReadFollowBean> data;

    public List<ReadFollowBean> getData() {
        return data;
    }

    public void setData(List<ReadFollowBean> data) {
        this.data = data;
    }
}
