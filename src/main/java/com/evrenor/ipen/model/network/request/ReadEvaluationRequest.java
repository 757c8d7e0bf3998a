/*
 * Queries a page of a baby's follow-read evaluations at one level. level and the paging pair are
 * ints while baby_id is a long, and fastjson sends each under its snake-case getter name.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Follow-read evaluations of a baby at one level, paged (/mitu/tongji/quiz).
 */
public class ReadEvaluationRequest extends BaseUserRequest {

    private long baby_id;

    /**
     * An int code taken as given; nothing here checks its range.
     */
    private int level;

    private int page_num;

    private int page_size;

    public long getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(long baby_id) {
        this.baby_id = baby_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
