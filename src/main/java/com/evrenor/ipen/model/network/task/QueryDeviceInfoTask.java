/*
 * Requests device information from /user/deviceInfo and returns the reply parsed into
 * QueryDeviceInfoResponse, with no database writes. It follows the plain pattern of the QrCode
 * tasks but uses method code 0, the same as the fetch tasks.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.QueryDeviceInfoRequest;
import com.evrenor.ipen.model.network.response.QueryDeviceInfoResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 网络请求，获取设备信息
 */
public class QueryDeviceInfoTask extends BaseAppTask<QueryDeviceInfoRequest, QueryDeviceInfoResponse> {

    /***
     * 网络请求实例化
     * @param request baes实体
     * @param listener 回调监听
     */
    public QueryDeviceInfoTask(QueryDeviceInfoRequest request, IResponseListener listener) {
        super(request, listener);
    }

    /**
     * 通过字符结果数据解析成JSON的实例
     * @param resultData 返回的字符串数据
     * @return Response
     * @throws Exception 异常
     */
    @Override
    protected QueryDeviceInfoResponse parseResponse(String resultData) throws Exception {

        QueryDeviceInfoResponse response = JSON.parseObject(resultData, QueryDeviceInfoResponse.class);

        // There is no caching step; the caller gets the parsed object unchanged.
        return response;

    }


    @Override
    protected Integer getMethod() {
        // Method code 0, shared with the other read tasks in this package.
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/user/deviceInfo";
    }

}
