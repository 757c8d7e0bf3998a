// Stand-in for the MIoT device SDK (com.miot, not served by any registry): connects a found device
// to the cloud, which binds it to the account.
package com.miot.api;

import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.exception.MiotException;

public class DeviceConnector {
    private final DeviceManager deviceManager;

    DeviceConnector(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    public void connectToCloud(final AbstractDevice device, final CompletionHandler handler) throws MiotException {
        if (device == null || device.getDevice() == null) {
            throw new MiotException("device is null");
        }
        MiotManager.answer(() -> {
            if (!device.isConnectionEstablished()) {
                handler.onFailed(DeviceManager.ERROR_DEVICE_OFFLINE, "device offline");
                return;
            }
            deviceManager.own(device);
            handler.onSucceed();
        });
    }
}
