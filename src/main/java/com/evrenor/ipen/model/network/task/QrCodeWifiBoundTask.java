/*
 * Sends a QrCodeWifiBoundRequest to /user/wifiQrCodeBound and returns the server's answer parsed
 * into QrCodeWifiBoundResponse, storing nothing locally. It uses method code 1, like
 * QrCodeWifiTask, while the fetch tasks in this package use 0.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.QrCodeWifiBoundRequest;
import com.evrenor.ipen.model.network.response.QrCodeWifiBoundResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

public class QrCodeWifiBoundTask extends BaseAppTask<QrCodeWifiBoundRequest, QrCodeWifiBoundResponse> {

    public QrCodeWifiBoundTask(QrCodeWifiBoundRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected QrCodeWifiBoundResponse parseResponse(String resultData) throws Exception {

        // fastjson maps the JSON fields onto the response class, and nothing else is done with the
        // result here.
        QrCodeWifiBoundResponse response = JSON.parseObject(resultData, QrCodeWifiBoundResponse.class);

        return response;
    }

    @Override
    protected Integer getMethod() {
        return 1;
    }

    @Override
    protected String getURLPath() {
        return "/user/wifiQrCodeBound";
    }

}
