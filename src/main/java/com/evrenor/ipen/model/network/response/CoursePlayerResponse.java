/*
 * Carries one course with its pages. fastjson fills data through setData, and data stays null if
 * the reply omits it, so check before reading the course.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.CoursePlayerBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * A course and its pages (/sys/education/bookDetail/{id}).
 */
public class CoursePlayerResponse extends BaseAppResponse {

    private CoursePlayerBean data;

    public CoursePlayerBean getData() {
        return data;
    }

    public void setData(CoursePlayerBean data) {
        this.data = data;
    }
}
