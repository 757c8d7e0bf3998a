package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * A short-lived upload token for the picture store (/sys/aliyunAccessInfo).
 */
public class GetUploadTokenRequest extends BaseUserRequest {

    /** what is uploaded */
    private int type;

    public int getType() {
        return type;
    }

    /**
     * The token is short-lived, so ask for it right before uploading.
     */
    public void setType(int type) {
        this.type = type;
    }
}
