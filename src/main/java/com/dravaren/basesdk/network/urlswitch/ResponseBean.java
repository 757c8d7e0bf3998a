/*
 * Pairs the outcome of one proceed call with a flag saying whether that call failed with
 * UnknownHostException. As built by HostSelectionInterceptor.attempt, the response is null
 * whenever the flag is true.
 */
package com.dravaren.basesdk.network.urlswitch;

import okhttp3.Response;

public class ResponseBean {

    private Response response;

    private boolean isUnknownHostException;//判断是否为未知主机异常--(断网和域名失败时候都为true)

    public ResponseBean(Response response, boolean isUnknownHostException) {
        this.response = response;
        this.isUnknownHostException = isUnknownHostException;
    }

    public Response getResponse() {
        return response;
    }

    public boolean isUnknownHostException() {
        return isUnknownHostException;
    }


    public void setResponse(Response response) {
        this.response = response;
    }

    public void setUnknownHostException(boolean unknownHostException) {
        isUnknownHostException = unknownHostException;
    }
}
