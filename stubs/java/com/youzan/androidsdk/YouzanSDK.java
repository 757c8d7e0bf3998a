// Stand-in for the YouZan shop SDK (com.youzan.androidsdk, not served by any registry): set-up
// with the app's client id and adapter.
package com.youzan.androidsdk;

import android.content.Context;

public class YouzanSDK {
    private static String clientId;
    private static YouzanSDKAdapter adapter;

    public static void init(Context context, String clientId, YouzanSDKAdapter adapter) {
        YouzanSDK.clientId = clientId;
        YouzanSDK.adapter = adapter;
        if (adapter != null) {
            adapter.initWeb();
        }
    }

    public static String getClientId() {
        return clientId;
    }

    static YouzanSDKAdapter getAdapter() {
        return adapter;
    }
}
