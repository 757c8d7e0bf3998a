package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Whether a pen has read the Wi-Fi QR code and been bound (/user/wifiQrCodeBound).
 */
public class QrCodeWifiBoundRequest extends BaseUserRequest {

    /** the code of the QR code */
    private String code;

    /**
     * The key sent is code, taken from this getter's name; it is null until setCode is called.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
