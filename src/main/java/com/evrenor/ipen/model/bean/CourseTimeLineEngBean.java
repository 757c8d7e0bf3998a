package com.evrenor.ipen.model.bean;

/**
 * Where a page's part of the English course audio lies (milliseconds).
 */
public class CourseTimeLineEngBean {

    /**
     * Same shape as CourseTimeLineBean, but measured on the page's English audio.
     */
    private long startTime;

    private long duration;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
