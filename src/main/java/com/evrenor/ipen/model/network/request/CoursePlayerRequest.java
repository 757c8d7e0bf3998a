/*
 * Holds the course id for the path and an isThird flag; both are ints and stay 0 until set.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseAppRequest;

/**
 * A course and its pages (/sys/education/bookDetail/{course_id}).
 */
public class CoursePlayerRequest extends BaseAppRequest {

    private int course_id;

    /**
     * An int, not a boolean, so callers set a number.
     */
    private int isThird;

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getIsThird() {
        return isThird;
    }

    public void setIsThird(int isThird) {
        this.isThird = isThird;
    }
}
