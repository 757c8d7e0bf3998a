package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Learning time of a baby by period (/mitu/tongji/period/duration).
 */
public class LearnTimeCycleRequest extends BaseUserRequest {

    /**
     * The only input: the baby whose learning time is summed by period.
     */
    private long baby_id;

    public long getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(long baby_id) {
        this.baby_id = baby_id;
    }
}
