package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Progress of a firmware upgrade (/user/otaProgress).
 */
public class DeviceOtaProgressRequest extends BaseUserRequest {

    /** the result code of the accepted set_ota command */
    private String code;

    public String getCode() {
        return code;
    }

    /**
     * Take the code from the result of the accepted set_ota command; progress is asked for that
     * upgrade.
     */
    public void setCode(String code) {
        this.code = code;
    }
}
