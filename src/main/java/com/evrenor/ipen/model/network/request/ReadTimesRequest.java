package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Follow-read counts of a baby by period (/mitu/tongji/quiz/period).
 */
public class ReadTimesRequest extends BaseUserRequest {

    /**
     * Sent as baby_id; only the baby is named, with no time range or paging.
     */
    private long baby_id;

    public long getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(long baby_id) {
        this.baby_id = baby_id;
    }
}
