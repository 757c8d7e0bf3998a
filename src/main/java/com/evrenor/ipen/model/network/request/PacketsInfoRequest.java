/*
 * Names the baby and packet for one packet's usage detail. Unlike the paged packet requests, it
 * has no created_at or paging fields: only these two ids plus the inherited userId and tokenId.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * A reading packet as a baby used it (/mitu/tongji/packets/detail).
 */
public class PacketsInfoRequest extends BaseUserRequest {

    private long baby_id;

    private int packet_id;

    public long getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(long baby_id) {
        this.baby_id = baby_id;
    }

    public int getPacket_id() {
        return packet_id;
    }

    public void setPacket_id(int packet_id) {
        this.packet_id = packet_id;
    }
}
