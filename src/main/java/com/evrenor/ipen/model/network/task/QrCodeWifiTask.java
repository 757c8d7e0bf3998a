/*
 * Sends a QrCodeWifiRequest to /user/wifiQrCode2 and returns the reply parsed into
 * QrCodeWifiResponse without caching it. Its shape matches QrCodeWifiBoundTask: method code 1 and
 * a parseResponse that only parses.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.QrCodeWifiRequest;
import com.evrenor.ipen.model.network.response.QrCodeWifiResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

public class QrCodeWifiTask extends BaseAppTask<QrCodeWifiRequest, QrCodeWifiResponse> {

    public QrCodeWifiTask(QrCodeWifiRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected QrCodeWifiResponse parseResponse(String resultData) throws Exception {

        // Parsed and returned directly, with no further processing in this class.
        QrCodeWifiResponse response = JSON.parseObject(resultData, QrCodeWifiResponse.class);

        return response;
    }

    @Override
    protected Integer getMethod() {
        return 1;
    }

    @Override
    protected String getURLPath() {
        return "/user/wifiQrCode2";
    }

}
