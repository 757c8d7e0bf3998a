/*
 * Holds the picture book answer as one ReadBooksBean in "data", beside the inherited code and msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.ReadBooksBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The shop's picture books (/sys/commodities).
 */
public class ReadBooksResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns it.
     */
    private ReadBooksBean data;

    public ReadBooksBean getData() {
        return data;
    }

    public void setData(ReadBooksBean data) {
        this.data = data;
    }
}
