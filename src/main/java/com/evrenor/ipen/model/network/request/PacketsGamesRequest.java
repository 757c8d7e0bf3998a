/*
 * Holds the query for one page of a baby's game records in one packet, with the same five keys and
 * types as the click-read and follow-read packet requests. The keys come from the getter names,
 * and the inherited userId is read from preferences when the object is built.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Game records of a baby in a packet, paged (/mitu/tongji/packets/games).
 */
public class PacketsGamesRequest extends BaseUserRequest {

    private long baby_id;

    private int packet_id;

    /** records before this time, in seconds */
    private long created_at;

    /**
     * page_num and page_size are sent exactly as set. One left unset goes out as 0, since a
     * primitive int has no absent value.
     */
    private int page_num;

    private int page_size;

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

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
