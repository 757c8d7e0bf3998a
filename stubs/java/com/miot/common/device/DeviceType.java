// Stand-in for the MIoT device SDK (com.miot, not served by any registry): the type (model name)
// of a device.
package com.miot.common.device;

public class DeviceType {
    private final String name;

    public DeviceType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
