package com.evrenor.ipen.model.bean;

/**
 * A Wi-Fi QR code for a pen: its code, and the text the picture encodes.
 */
public class QrCodeWifiBean {

    private String code;

    /**
     * Text only. Turning it into a picture is left to the screen.
     */
    private String qrCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
