/*
 * Receives learning time day by day, as a list of LearnTimeBean. The list stays null if the reply
 * has no data key.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.LearnTimeBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * Learning time by day (/mitu/tongji/duration).
 */
public class LearnTimeResponse extends BaseAppResponse {

    private List<LearnTimeBean> data;

    public List<LearnTimeBean> getData() {
        return data;
    }

    public void setData(List<LearnTimeBean> data) {
        this.data = data;
    }
}
