/*
 * Asks for a baby's summary over the span from start to end. Both are longs sent as given under
 * the keys "start" and "end", and this class does not relate them to each other.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * The week summary of a baby (/mitu/tongji/week_info).
 */
public class WeeklyRequest extends BaseUserRequest {

    private long baby_id;

    private long start;

    private long end;

    public long getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(long baby_id) {
        this.baby_id = baby_id;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
