/*
 * Holds the hot search word answer, keeping the "data" array of SearchHotWordBean items beside the
 * inherited code and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.SearchHotWordBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * The words searched most (/mitu/tongji/search/hotSearchWord).
 */
public class SearchHotWordResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns a list.
     */
    private List<SearchHotWordBean> data;

    public List<SearchHotWordBean> getData() {
        return data;
    }

    public void setData(List<SearchHotWordBean> data) {
        this.data = data;
    }
}
