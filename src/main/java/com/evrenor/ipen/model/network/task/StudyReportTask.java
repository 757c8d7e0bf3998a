/*
 * Fetches the weekly study report from /mitu/tongji/ipen_report with method code 0 and parses it
 * into a StudyReportResponse. Unlike WeeklyTask, no Realm write follows the parse.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.StudyReportRequest;
import com.evrenor.ipen.model.network.response.StudyReportResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 功能：接口-本周学习报告
 */

public class StudyReportTask extends BaseAppTask<StudyReportRequest, StudyReportResponse> {

    public StudyReportTask(StudyReportRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected StudyReportResponse parseResponse(String responseBody) throws Exception {
        // Malformed JSON makes parseObject throw, and since the method declares throws Exception
        // the error propagates out.
        return JSON.parseObject(responseBody, StudyReportResponse.class);
    }

    @Override
    protected Integer getMethod() {
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/ipen_report";
    }
}
