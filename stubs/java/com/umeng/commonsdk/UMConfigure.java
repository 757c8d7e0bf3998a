// Stand-in for the Umeng analytics SDK (com.umeng; the served jars com.umeng.sdk:common 1.5.3 and
// analytics 7.5.3 compile but fail under Robolectric with a VerifyError in their old bytecode):
// initialisation of the analytics, which stays in this process.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean initialized;
    private static String appKey;

    /** Before the user's consent: keeps the app key, collects nothing. */
    public static void preInit(Context context, String key, String channel) {
        appKey = key;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = context != null;
    }

    public static boolean isInit() {
        return initialized;
    }
}
