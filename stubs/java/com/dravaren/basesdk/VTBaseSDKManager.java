// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the base
// SDK's entry for what a login left, here the read-record QR code (a URL with openId=… and
// &deviceId…), null until a login has given one.
package com.dravaren.basesdk;

import com.dravaren.basesdk.login.settings.LoginSettings;

public class VTBaseSDKManager {
    private static final VTBaseSDKManager INSTANCE = new VTBaseSDKManager();

    public static VTBaseSDKManager getInstance() {
        return INSTANCE;
    }

    public String getReadRecordQRUrl() {
        return LoginSettings.getQrCode();
    }
}
