/*
 * Holds the study report answer as one StudyReportBean in "data", beside the inherited code and
 * msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.StudyReportBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * A study report (/mitu/tongji/ipen_report).
 */
public class StudyReportResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns it.
     */
    private StudyReportBean data;

    public StudyReportBean getData() {
        return data;
    }

    public void setData(StudyReportBean data) {
        this.data = data;
    }
}
