/*
 * Queries one page of the signed-in user's messages of one type, using pageNo and pageSize for
 * paging plus a beginId. All four are primitives, so any left unset are sent as 0 beside the
 * inherited userId.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * One page of the messages of the signed-in user (/user/messageInfo).
 */
public class QueryMessageInfoRequest extends BaseUserRequest {

    private int type;

    private int pageNo;

    private int pageSize;

    /**
     * The only long among the four fields, like the other ids in these requests.
     */
    private long beginId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getBeginId() {
        return beginId;
    }

    public void setBeginId(long beginId) {
        this.beginId = beginId;
    }
}
