package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseAppRequest;

/**
 * The cards of a page of the app (/sys/pageConfig).
 */
public class PageConfigRequest extends BaseAppRequest {

    /**
     * Extends BaseAppRequest, so no userId is sent; pageId is 0 unless set.
     */
    private int pageId;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }
}
