// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): what a
// cloud login left behind (open id, read-record QR code, finger reading, content URL). A device is
// logged in once a login has given it an open id.
package com.dravaren.basesdk.login.settings;

import android.text.TextUtils;

public class LoginSettings {
    private static final String EDGE_CONFIG_KEY = "huiben";

    private static String openId;
    private static String qrCode;
    private static int fingerRead;
    private static String huibenUrl;

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(openId);
    }

    public static void setOpenId(String openId) {
        LoginSettings.openId = openId;
    }

    public static void setQrCode(String qrCode) {
        LoginSettings.qrCode = qrCode;
    }

    public static String getQrCode() {
        return qrCode;
    }

    public static void setFingerRead(int fingerRead) {
        LoginSettings.fingerRead = fingerRead;
    }

    public static String getEdgeConfigKey() {
        return EDGE_CONFIG_KEY;
    }

    public static void setHuibenUrl(String huibenUrl) {
        LoginSettings.huibenUrl = huibenUrl;
    }
}
