// Stand-in for the MIoT device SDK (com.miot, not served by any registry): the base of the app's
// typed device classes, wrapping the cloud device and the firmware info last queried for it.
package com.miot.common.abstractdevice;

import android.os.Parcelable;

import com.miot.common.device.Device;
import com.miot.common.device.firmware.MiotFirmware;

public abstract class AbstractDevice implements Parcelable {
    private Device device;
    private MiotFirmware miotFirmware;

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getDeviceId() {
        return device == null ? null : device.getDeviceId();
    }

    /** A connection is there while the device is reachable. */
    public boolean isConnectionEstablished() {
        return device != null && device.isOnline();
    }

    public MiotFirmware getMiotFirmware() {
        return miotFirmware;
    }

    public void setMiotFirmware(MiotFirmware miotFirmware) {
        this.miotFirmware = miotFirmware;
    }
}
