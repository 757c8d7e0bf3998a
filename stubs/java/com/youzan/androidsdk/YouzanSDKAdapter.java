// Stand-in for the YouZan shop SDK (com.youzan.androidsdk, not served by any registry): what the
// app gives the SDK for storing cookies and local storage of the shop pages.
package com.youzan.androidsdk;

import android.content.Context;

import com.youzan.androidsdk.tool.HttpCookie;

import java.util.List;

public abstract class YouzanSDKAdapter {

    protected abstract void saveCookies(Context context, List<HttpCookie> cookies);

    protected abstract void clearLocalStorage();

    protected abstract void clearCookieByHost(Context context, String host);

    protected abstract void loadConversation(WebViewCompat webView, String url);

    public abstract void initWeb();
}
