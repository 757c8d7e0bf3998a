package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.CardInfoBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * One page of the cards of a reading packet (/sys/cards).
 */
public class CardInfoResponse extends BaseAppResponse {

    /**
     * Null when the response carries no data object; check for null before reading it.
     */
    private CardInfoBean data;

    public CardInfoBean getData() {
        return data;
    }

    public void setData(CardInfoBean data) {
        this.data = data;
    }
}
