// Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account, not served by any registry).
// Signing in needs the Xiaomi account service on the phone, which is not there: the future of
// every sign-in throws XMAuthericationException.
package com.xiaomi.account.openauth;

import android.app.Activity;
import android.content.Context;

public class XiaomiOAuthorize {
    private long appId;
    private String redirectUrl;
    private boolean keepCookies;

    public XiaomiOAuthorize setAppId(long appId) {
        this.appId = appId;
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public XiaomiOAuthorize setKeepCookies(boolean keepCookies) {
        this.keepCookies = keepCookies;
        return this;
    }

    /** Reads an account API (such as the user's profile) with a sign-in's token. */
    public static XiaomiOAuthFuture<String> callOpenApi(Context context, long appId, String path,
            String accessToken, String macKey, String macAlgorithm) {
        return new XiaomiOAuthFuture<>(null,
                new XMAuthericationException("Xiaomi account service is not available"));
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetOAuthCode(Activity activity) {
        return new XiaomiOAuthFuture<>(null,
                new XMAuthericationException("Xiaomi account sign-in is not available"));
    }
}
