package com.evrenor.ipen.model.bean;

/**
 * The device's acceptance of a command; for set_ota the result is the code that /user/otaProgress
 * reports on.
 */
public class DeviceCmdBean {

    /**
     * Null until set. The bean holds no other state.
     */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
