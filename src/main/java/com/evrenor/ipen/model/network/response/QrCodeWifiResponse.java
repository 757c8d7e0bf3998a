/*
 * Holds the Wi-Fi QR code answer as one QrCodeWifiBean in "data", beside the inherited code and
 * msg.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.QrCodeWifiBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * A Wi-Fi QR code for a pen (/user/wifiQrCode2).
 */
public class QrCodeWifiResponse extends BaseAppResponse {

    /**
     * Stays null until setData assigns it.
     */
    private QrCodeWifiBean data;

    public QrCodeWifiBean getData() {
        return data;
    }

    public void setData(QrCodeWifiBean data) {
        this.data = data;
    }
}
