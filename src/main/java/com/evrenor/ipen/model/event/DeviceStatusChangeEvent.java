/*
 * Pairs a StatusType with a value for one changed pen property. There is no constructor, so both
 * fields stay null until their setters are called. The value is a plain Object, so receivers must
 * cast it to whatever type that status uses.
 */
package com.evrenor.ipen.model.event;

/**
 * 打点笔属性改变事件
 * @see StatusType
 */
public class DeviceStatusChangeEvent {
    private StatusType statusType;
    private Object statusValue;

    public StatusType getStatusType() {
        return statusType;
    }

    public void setStatusType(StatusType statusType) {
        this.statusType = statusType;
    }

    public Object getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(Object value) {
        this.statusValue = value;
    }

    public static enum StatusType {
        LIGHT,      //打点模式
        RECHARGING, //充电状态
        BATTERY,    //电量
        VOLUME,     //音量
        OTA_STATE, //OTA状态
        OTA_PROGRESS, //OTA进度
        PRONOUNCIATION //发音
    }
}
