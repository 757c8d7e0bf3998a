/*
 * Holds the banner answer, keeping the "data" array of BannerBean items beside the inherited code
 * and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.BannerBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * The banners (/sys/banners).
 */
public class QueryBannerResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns a list.
     */
    private List<BannerBean> data;

    public List<BannerBean> getData() {
        return data;
    }

    public void setData(List<BannerBean> data) {
        this.data = data;
    }
}
