/*
 * Carries the user's offers as a single MyWelfareBean. fastjson sets it through setData, and it
 * stays null when the reply has no data key.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.MyWelfareBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The user's offers (/sys/education/welfare).
 */
public class MyWelfareResponse extends BaseAppResponse {

    private MyWelfareBean data;

    public MyWelfareBean getData() {
        return data;
    }

    public void setData(MyWelfareBean data) {
        this.data = data;
    }
}
