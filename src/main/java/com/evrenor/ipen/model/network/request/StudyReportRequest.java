/*
 * Asks for a baby's study report between start_at and end_at. The key styles are mixed: getBabyId
 * yields "babyId" while the two bounds keep snake case, because each key follows its getter name.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * The study report of a baby for a span of time (/mitu/tongji/ipen_report).
 */
public class StudyReportRequest extends BaseUserRequest {

    private long babyId;

    private long start_at;

    private long end_at;

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public long getStart_at() {
        return start_at;
    }

    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public long getEnd_at() {
        return end_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }
}
