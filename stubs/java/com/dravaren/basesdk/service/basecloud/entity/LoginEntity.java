// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the answer
// to a successful cloud login.
package com.dravaren.basesdk.service.basecloud.entity;

public class LoginEntity {
    private String openId;
    private String qrCode;
    private boolean activeExpired;
    private int fingerRead;

    public String getOpenId() {
        return openId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public boolean isActiveExpired() {
        return activeExpired;
    }

    public int getFingerRead() {
        return fingerRead;
    }
}
