/*
 * Holds the answer with the click-read records of one packet, keeping the "data" array of
 * PacketsClickReadBean items beside the inherited code and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.PacketsClickReadBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * Click-read records in a packet (/mitu/tongji/packets/content).
 */
public class PacketsClickReadResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns a list.
     */
    private List<PacketsClickReadBean> data;

    public List<PacketsClickReadBean> getData() {
        return data;
    }

    public void setData(List<PacketsClickReadBean> data) {
        this.data = data;
    }
}
