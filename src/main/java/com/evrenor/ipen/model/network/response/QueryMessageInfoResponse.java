/*
 * Holds a message page answer as one MessageInfoBean in "data", beside the inherited code and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.MessageInfoBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * One page of messages (/user/messageInfo).
 */
public class QueryMessageInfoResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns it.
     */
    private MessageInfoBean data;

    public MessageInfoBean getData() {
        return data;
    }

    public void setData(MessageInfoBean data) {
        this.data = data;
    }
}
