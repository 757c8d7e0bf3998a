// Stand-in for the MIoT device SDK (com.miot, not served by any registry): the base of the app's
// typed service classes, holding the device service they act on.
package com.miot.common.abstractdevice;

import com.miot.common.device.Service;

public abstract class AbstractService {
    private Service service;

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }
}
