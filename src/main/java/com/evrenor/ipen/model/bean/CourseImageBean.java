/*
 * Holds one course page's picture path, its Chinese and English audio, and a timeline for each
 * language, as plain fields with getters and setters and no checks.
 */
package com.evrenor.ipen.model.bean;

/**
 * The picture of a course page with its audio and time lines, in Chinese and English.
 */
public class CourseImageBean {

    private String page;

    private String audio;

    private String audioEng;

    /**
     * Goes with audio, as timelineEng goes with audioEng. The two timeline classes have the same
     * start and duration fields but are separate types.
     */
    private CourseTimeLineBean timeline;

    private CourseTimeLineEngBean timelineEng;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudioEng() {
        return audioEng;
    }

    public void setAudioEng(String audioEng) {
        this.audioEng = audioEng;
    }

    public CourseTimeLineBean getTimeline() {
        return timeline;
    }

    public void setTimeline(CourseTimeLineBean timeline) {
        this.timeline = timeline;
    }

    public CourseTimeLineEngBean getTimelineEng() {
        return timelineEng;
    }

    public void setTimelineEng(CourseTimeLineEngBean timelineEng) {
        this.timelineEng = timelineEng;
    }
}
