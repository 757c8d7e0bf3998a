/*
 * Response that adds a WeeklyBean payload in data on top of BaseAppResponse, with a plain getter
 * and setter so a JSON binder can fill it.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.WeeklyBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

public class WeeklyResponse extends BaseAppResponse {

    private WeeklyBean data;

    public WeeklyBean getData() {
        return data;
    }

    public void setData(WeeklyBean data) {
        this.data = data;
    }
}
