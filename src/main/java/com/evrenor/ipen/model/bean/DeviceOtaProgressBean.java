package com.evrenor.ipen.model.bean;

/**
 * The state of a firmware upgrade: START, DOWNLOADING, COMPLETE or FAILED.
 */
public class DeviceOtaProgressBean {

    /**
     * Held as text, so an unknown state passes through unchecked.
     */
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
