/*
 * Holds the answer listing the packets read lately, keeping the "data" array of PacketLatelyBean
 * items beside the code and msg from BaseAppResponse.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.PacketLatelyBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * Reading packets used lately (/mitu/tongji/packets/lately).
 */
public class PacketLatelyReponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns a list.
     */
    private List<PacketLatelyBean> data;

    public List<PacketLatelyBean> getData() {
        return data;
    }

    public void setData(List<PacketLatelyBean> data) {
        this.data = data;
    }
}
