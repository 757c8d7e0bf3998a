// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the outcome
// of asking for a licence with a scanned QR code.
package com.dravaren.basesdk.api;


public interface QRCodeAuthCallback {
    void onQRCodeAuthSuccess(String license);

    void onQRCodeAuthFail(int errorCode, String msg);
}
