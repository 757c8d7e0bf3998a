package com.evrenor.ipen.model.bean;

/**
 * One page of a course: its picture and its lyric file.
 */
public class CourseListBean {

    /**
     * Either field may be null; nothing here sets a default.
     */
    private CourseImageBean image;

    private String lyric;

    public CourseImageBean getImage() {
        return image;
    }

    public void setImage(CourseImageBean image) {
        this.image = image;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }
}
