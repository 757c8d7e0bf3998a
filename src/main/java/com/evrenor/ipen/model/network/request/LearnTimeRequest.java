/*
 * Pages through a baby's learning time by page_num and page_size; the snake_case names match
 * LearnTimeCycleRequest and PacketLatelyRequest, which ask for the same baby_id.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Learning time of a baby, paged (/mitu/tongji/duration, /mitu/tongji/v2/duration).
 */
public class LearnTimeRequest extends BaseUserRequest {

    /**
     * A long id, while DeleteBabyRequest uses an int babyId.
     */
    private long baby_id;

    private int page_num;

    private int page_size;

    public long getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(long baby_id) {
        this.baby_id = baby_id;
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
