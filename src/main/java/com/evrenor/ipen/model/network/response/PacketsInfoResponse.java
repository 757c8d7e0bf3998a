package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.PacketsInfoBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * A reading packet as a baby used it (/mitu/tongji/packets/detail).
 */
public class PacketsInfoResponse extends BaseAppResponse {

    /**
     * One packet's detail; getData returns null until set, so check getCode() first.
     */
    private PacketsInfoBean data;

    public PacketsInfoBean getData() {
        return data;
    }

    public void setData(PacketsInfoBean data) {
        this.data = data;
    }
}
