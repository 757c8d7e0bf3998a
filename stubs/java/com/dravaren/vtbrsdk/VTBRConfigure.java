// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): how the
// device id is made.
package com.dravaren.vtbrsdk;

import com.dravaren.basesdk.common.UdidType;
import com.dravaren.basesdk.device.DeviceIdProvider;

public class VTBRConfigure {
    public static void setUdidType(UdidType udidType) {
        DeviceIdProvider.setUdidType(udidType);
    }
}
