package com.evrenor.ipen.config;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * The backend's base URL as it stands at run time: the host saved under "debug_http_host" in the
 * default shared preferences (ModifyHostDialog writes it), else HttpConfig.HOST. It always starts
 * with "http://", because SignatureUtils signs the host that follows the scheme.
 */
public class RuntimeConfig {

    public static final String KEY_DEBUG_HTTP_HOST = "debug_http_host";

    public static String HOME_URL = "http://" + HttpConfig.HOST;

    /** Where uploads go while a host is set: that host's object storage; else null, the cloud's. */
    public static String OSS_ENDPOINT;

    /** Reads the host setting again; every backend task calls this before it sends. */
    public static void load(Context context) {
        // With no context the built-in host is used.
        String host = context == null ? null : PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_DEBUG_HTTP_HOST, null);
        boolean hostSet = !TextUtils.isEmpty(host);
        host = TextUtils.isEmpty(host) ? HttpConfig.HOST : host.trim();
        if (host.startsWith("http://")) {
            host = host.substring(7);
        }
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        HOME_URL = "http://" + host;
        // This is set only when a host was saved. The built-in host leaves it null.
        OSS_ENDPOINT = hostSet ? HOME_URL : null;
    }
}
