/*
 * Asks for one page of a video category's list. As a BaseAppRequest it sends no userId, only the
 * tokenId when a token is saved. Its keys come out camel-case from the getters (videoTypeId,
 * sortType, pageNow, pageSize), unlike the snake-case statistics requests.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseAppRequest;

/**
 * One page of the videos of a category (/mitu/tongji/resource/videoPage).
 */
public class PageVideoRequest extends BaseAppRequest {

    private int videoTypeId;

    private int sortType;

    private int pageNow;

    private int pageSize;

    public int getVideoTypeId() {
        return videoTypeId;
    }

    public void setVideoTypeId(int videoTypeId) {
        this.videoTypeId = videoTypeId;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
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
