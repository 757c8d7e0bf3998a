/*
 * Holds the answer with the follow-read records of one packet, keeping the "data" array of
 * PacketsReadFollowBean items beside the inherited code and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.PacketsReadFollowBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * Follow-read records in a packet (/mitu/tongji/packets/quiz).
 */
public class PacketsReadFollowResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns a list.
     */
    private List<PacketsReadFollowBean> data;

    public List<PacketsReadFollowBean> getData() {
        return data;
    }

    public void setData(List<PacketsReadFollowBean> data) {
        this.data = data;
    }
}
