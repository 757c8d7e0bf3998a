/*
 * Holds the answer with a page's cards, keeping the "data" array of PageConfigBean items beside
 * the inherited code and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.PageConfigBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * The cards of a page (/sys/pageConfig).
 */
public class PageConfigResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns a list.
     */
    private List<PageConfigBean> data;

    public List<PageConfigBean> getData() {
        return data;
    }

    public void setData(List<PageConfigBean> data) {
        this.data = data;
    }
}
