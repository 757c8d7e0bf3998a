/*
 * Receives the list of start-up adverts. data is null, not empty, when the reply lacks the key, so
 * test for null before showing any advert.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.AdvertisementBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * The start-up adverts (/sys/loadInfo).
 */
public class GetLoadInfoResponse extends BaseAppResponse {

    private List<AdvertisementBean> data;

    public List<AdvertisementBean> getData() {
        return data;
    }

    public void setData(List<AdvertisementBean> data) {
        this.data = data;
    }
}
