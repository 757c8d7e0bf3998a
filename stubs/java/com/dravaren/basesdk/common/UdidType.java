// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the kinds
// of device id the SDK can build its device id from.
package com.dravaren.basesdk.common;

public enum UdidType {
    MAC_ADDRESS,
    SERIAL_NUMBER,
    DRAVAREN_ID
}
