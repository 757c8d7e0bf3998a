/*
 * Holds the recent packets answer, keeping the "data" array of ReadRecentlyBean items beside the
 * inherited code and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.ReadRecentlyBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * Packets read recently (/mitu/tongji/packets).
 */
public class ReadRecentlyResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns a list.
     */
    private List<ReadRecentlyBean> data;

    public List<ReadRecentlyBean> getData() {
        return data;
    }

    public void setData(List<ReadRecentlyBean> data) {
        this.data = data;
    }
}
