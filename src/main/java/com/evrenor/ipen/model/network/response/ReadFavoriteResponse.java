/*
 * Holds the reading ability answer, keeping the "data" array of ReadFavoriteBean items beside the
 * inherited code and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.ReadFavoriteBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * Reading abilities (/mitu/tongji/history/ability).
 */
public class ReadFavoriteResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns a list.
     */
    private List<ReadFavoriteBean> data;

    public List<ReadFavoriteBean> getData() {
        return data;
    }

    public void setData(List<ReadFavoriteBean> data) {
        this.data = data;
    }
}
