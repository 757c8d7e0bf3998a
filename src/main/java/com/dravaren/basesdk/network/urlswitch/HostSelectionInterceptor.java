/*
 * OkHttp interceptor that retries a request against another server when its host cannot be
 * resolved. Each attempt is wrapped in a ResponseBean recording whether UnknownHostException
 * occurred. On that failure, UrlGenerator is told to switch hosts, and the request's scheme, host
 * and port are rewritten from the service host for the configured tag before the next attempt.
 */
package com.dravaren.basesdk.network.urlswitch;

import android.text.TextUtils;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HostSelectionInterceptor implements Interceptor {
    private static final String TAG = "HostSelectionInterceptor";
    /**
     * Passed to UrlGenerator.getServiceHost to choose which service's host replaces the request's
     * host.
     */
    private volatile String tag;//只是限定域名类型
    /**
     * Because the loop condition is index <= retryCount, the default of 3 allows up to four
     * switched retries after the first attempt.
     */
    private int retryCount = 3;//默认重试3次

    /**
     * @param tag 只是限定要切换的域名
     */
    public HostSelectionInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ResponseBean bean = attempt(chain, request);
        int index = 0;
        if (bean != null) {
            // Example with retryCount 3: index runs 0, 1, 2, 3, giving four retries. A successful
            // attempt at any point ends the loop because its flag is false.
            while (bean.isUnknownHostException() && index <= retryCount) {
                request = switchHost(true, request);
                bean = attempt(chain, request);
                index++;
            }
            // If every attempt hit UnknownHostException, that exception is raised.
            if (bean.isUnknownHostException()) {
                throw new UnknownHostException(request.url().host());
            }
            return bean.getResponse();
        }
        return chain.proceed(request);
    }

    /**
     * Only UnknownHostException is caught and turned into a flag with a null response; any other
     * IOException propagates out of intercept.
     */
    private ResponseBean attempt(Chain chain, Request request) throws IOException {
        boolean isUnknownHostException = false;
        Response proceed = null;
        try {
            proceed = chain.proceed(request);
        } catch (UnknownHostException e) {
            isUnknownHostException = true;
        }
        return new ResponseBean(proceed, isUnknownHostException);
    }


    //主要切换shh/http请求的host
    private Request switchHost(boolean doSwitch, Request request) {
        if (doSwitch) {
            //切换服务器域名
            UrlGenerator.switchHost();
        }
        //当前请求的host
        String newHost = request.url().host();

        String serviceHost = UrlGenerator.getServiceHost(tag);
        if (!TextUtils.isEmpty(serviceHost)){//serviceHost : http://xxx.xxx.xxx.xxx or https://xxx.xxx.xxx.xxx
            HttpUrl httpUrl = HttpUrl.parse(serviceHost);
            try {
                HttpUrl build = request.url().newBuilder()
                        .scheme(httpUrl.scheme())//http或者https,需要从域名中截取
                        .host(httpUrl.host())
                        .port(httpUrl.port())
                        .build();
                return request.newBuilder().url(build).build();
            } catch (Exception e) {
                // Any exception while rebuilding, including a service host that HttpUrl.parse
                // cannot read, leaves the request unchanged for the next attempt.
                return request;
            }
        }
        return request;
    }


    /**
     * 设置请求重连的次数
     */
    public void setRetryCount(int count) {
        this.retryCount = count;
    }


}
