/*
 * Fetches the page configuration and returns it parsed, without storing anything locally. Unlike
 * the packet tasks, it overrides getBaseURL to return RuntimeConfig.HOME_URL in place of the
 * inherited base address, and uses /sys/pageConfig as the path.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.config.RuntimeConfig;
import com.evrenor.ipen.model.network.request.PageConfigRequest;
import com.evrenor.ipen.model.network.response.PageConfigResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

/**
 * 网络请求，专门获取系统配置
 */
public class PageConfigTask extends BaseAppTask<PageConfigRequest, PageConfigResponse> {

    /**
     * 网络请求实例化
     * @param request baes实体
     * @param listener 回调监听
     */
    public PageConfigTask(PageConfigRequest request, IResponseListener listener) {
        super(request, listener);
    }

    /**
     * 通过字符结果数据解析成JSON的实例
     * @param resultData 返回的字符串数据
     * @return PageConfigResponse
     * @throws Exception 异常
     */
    @Override
    protected PageConfigResponse parseResponse(String resultData) throws Exception {

        PageConfigResponse response = JSON.parseObject(resultData, PageConfigResponse.class);

        // There is no caching step; the caller receives the parsed object as it is.
        return response;

    }

    /**
     * 覆写配置的BaseURL
     * @return 新的BaseURL
     */
    @Override
    protected String getBaseURL() {
        // Only this task and none of the others here overrides the base address.
        return RuntimeConfig.HOME_URL;
    }

    /***
     * 请求的方法
     * @return Integer
     */
    @Override
    protected Integer getMethod() {
        // Method code 0, the same as the packet fetch tasks; the QrCode tasks use 1.
        return 0;
    }

    /**
     * URL的PATH部分
     *
     * @return String
     */
    @Override
    protected String getURLPath() {
        return "/sys/pageConfig";
    }

}
