/*
 * Holds one page of videos as a single PageTotalVideoBean in "data", beside the inherited code and
 * msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.PageTotalVideoBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * One page of videos (/mitu/tongji/resource/videoPage, /mitu/tongji/search/text).
 */
public class PageVideoResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns it.
     */
    private PageTotalVideoBean data;

    public PageTotalVideoBean getData() {
        return data;
    }

    public void setData(PageTotalVideoBean data) {
        this.data = data;
    }
}
