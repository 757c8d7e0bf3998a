/*
 * Searches videos by key word, one page at a time. As a BaseAppRequest it sends no userId. keyWord
 * is the only reference field, so if never set it stays null, while the int fields default to 0.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseAppRequest;

/**
 * Videos found by a key word, paged (/mitu/tongji/search/text).
 */
public class SearchVideoRequest extends BaseAppRequest {

    private String keyWord;

    private int resourceType;

    private int pageNow;

    private int pageSize;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getPageNow() {
        return pageNow;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
