package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.AppVersionBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The newest app version with its bundle version (/sys/appInfo).
 */
public class CheckAppVersionResponse extends BaseAppResponse {

    /**
     * A single bean, not a list; it is null if the reply has no data key.
     */
    private AppVersionBean data;

    public AppVersionBean getData() {
        return data;
    }

    public void setData(AppVersionBean data) {
        this.data = data;
    }
}
