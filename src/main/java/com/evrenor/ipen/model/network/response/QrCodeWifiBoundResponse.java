package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.QrCodeWifiBoundBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * Whether a pen was bound through a Wi-Fi QR code (/user/wifiQrCodeBound).
 */
public class QrCodeWifiBoundResponse extends BaseAppResponse {

    /**
     * The bound state payload; getData returns null until set, so check getCode() first.
     */
    private QrCodeWifiBoundBean data;

    public QrCodeWifiBoundBean getData() {
        return data;
    }

    public void setData(QrCodeWifiBoundBean data) {
        this.data = data;
    }
}
