package com.evrenor.ipen.model.network.response.base;

import com.gistandard.androidbase.http.BaseResponse;

/**
 * Every backend answer is a JSON object {"code": int, "msg": text, "data": ...}; code 0 is a
 * success, any other code a failure that BaseAppTask reports through onTaskError. Subclasses add
 * the "data" payload.
 */
public class BaseAppResponse extends BaseResponse {

    /**
     * 0 means success. BaseAppTask.getErrorCode returns this value, and also 0 when no answer was
     * parsed.
     */
    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
