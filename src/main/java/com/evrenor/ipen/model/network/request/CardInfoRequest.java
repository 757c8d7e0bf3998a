/*
 * Carries the query of one card page on top of what BaseAppRequest adds; all four fields are ints
 * that stay 0 until set.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseAppRequest;

/**
 * One page of the cards of a reading packet (/sys/cards).
 */
public class CardInfoRequest extends BaseAppRequest {

    private int packetId;

    private int audioType;

    /**
     * Page number, read together with pageSize to slice the card list.
     */
    private int pageNo;

    private int pageSize;

    public int getPacketId() {
        return packetId;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public int getAudioType() {
        return audioType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
