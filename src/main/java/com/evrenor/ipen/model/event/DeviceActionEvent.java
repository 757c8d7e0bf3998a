/*
 * Carries the outcome of one device operation: the MiDeviceManager operation type, whether it
 * succeeded, and an optional Bundle of result data. The constructor sets all three fields, and the
 * setters can replace them later. The Bundle is stored by reference, so later changes to it by the
 * sender show up here.
 */
package com.evrenor.ipen.model.event;

import android.os.Bundle;

import com.evrenor.ipen.model.miot.MiDeviceManager;

public class DeviceActionEvent {
    private boolean success;
    private MiDeviceManager.OperationType operationType;
    private Bundle data;

    public DeviceActionEvent(MiDeviceManager.OperationType operationType, boolean success, Bundle data) {
        this.operationType = operationType;
        this.success = success;
        this.data = data;
    }

    public MiDeviceManager.OperationType getOperationType() {
        return operationType;
    }

    public void setOperationType(MiDeviceManager.OperationType operationType) {
        this.operationType = operationType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Bundle getData() {
        return data;
    }

    public void setData(Bundle data) {
        this.data = data;
    }
}
