// Stand-in for the MIoT device SDK (com.miot, not served by any registry): how devices are found.
package com.miot.common.device;

public enum DiscoveryType {
    MIOT_WIFI
}
