/*
 * Holds the answer with the game records of one packet, keeping the "data" array of
 * PacketGamesBean items beside the inherited code and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.PacketGamesBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * Game records in a packet (/mitu/tongji/packets/games).
 */
public class PacketsGamesResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns a list.
     */
    private List<PacketGamesBean> data;

    public List<PacketGamesBean> getData() {
        return data;
    }

    public void setData(List<PacketGamesBean> data) {
        this.data = data;
    }
}
