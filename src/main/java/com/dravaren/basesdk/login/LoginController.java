package com.dravaren.basesdk.login;

import android.content.Context;

import com.dravaren.basesdk.api.InitializeCallback;

/**
 * Start-up login of the SDK: logs in with an auth code and loads the device parameters; the
 * callback hears whether the SDK may start.
 */
public interface LoginController {
    boolean isDeviceParamsReady();

    /**
     * The callback hears whether the SDK may start once login with the auth code and the load of
     * the device parameters are done.
     */
    void init(Context context, String authCode, InitializeCallback callback);

    void release();
}
