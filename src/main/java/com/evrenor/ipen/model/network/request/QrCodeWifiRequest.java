package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * A QR code that carries the Wi-Fi network for a pen to read (/user/wifiQrCode2).
 */
public class QrCodeWifiRequest extends BaseUserRequest {

    private String ssid;

    /**
     * The Wi-Fi password is serialized into the data parameter in the same way as every other
     * field.
     */
    private String password;

    /** size of the picture in pixels */
    private int width;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Width is an int in pixels; if left unset it is sent as 0.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
