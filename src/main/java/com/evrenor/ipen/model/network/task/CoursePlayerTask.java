/*
 * Loads a course's detail record. The URL path carries the course id from the request. fastjson
 * binds the reply to CoursePlayerResponse, and the object is returned after a processResult pass
 * that leaves it unchanged.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.CoursePlayerRequest;
import com.evrenor.ipen.model.network.response.CoursePlayerResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;
import com.evrenor.ipen.utils.ObjectUtils;

public class CoursePlayerTask extends BaseAppTask<CoursePlayerRequest, CoursePlayerResponse> {

    public CoursePlayerTask(CoursePlayerRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected CoursePlayerResponse parseResponse(String s) throws Exception {
        CoursePlayerResponse response = JSON.parseObject(s,CoursePlayerResponse.class);
        processResult(response);
        return response;
    }

    @Override
    protected String getURLPath() {
        // The id is appended as text to a fixed prefix; for example, course id 17 gives
        // "/sys/education/bookDetail/17". The request is read each time the path is built.
        StringBuffer sb = new StringBuffer();
        sb.append("/sys/education/bookDetail/");
        sb.append(request.getCourse_id());
        return sb.toString();
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    private void processResult(CoursePlayerResponse response) {
        if (ObjectUtils.isEmpty(response)) return;

    }
}
