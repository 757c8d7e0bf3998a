/*
 * Pages through the books a pen translated for a baby, naming the pen by its mac string. It sends
 * pageNow but has no page-size field, and the int page defaults to 0 when unset.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Books a pen translated for a baby, paged (/mitu/tongji/pen3/user_books).
 */
public class TranslateRecentlyRequest extends BaseUserRequest {

    private long babyId;

    /** the pen's MAC address */
    private String mac;

    private int pageNow;

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getPageNow() {
        return pageNow;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }
}
