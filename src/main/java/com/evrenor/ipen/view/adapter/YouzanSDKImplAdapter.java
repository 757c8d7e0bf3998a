/*
 * Supplies the Youzan SDK adapter with overrides whose bodies perform no action, so when the SDK
 * calls for cookie saving, storage clearing, conversation loading or web setup, these methods
 * return immediately.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;

import com.youzan.androidsdk.WebViewCompat;
import com.youzan.androidsdk.YouzanSDKAdapter;
import com.youzan.androidsdk.tool.HttpCookie;

import java.util.List;

public class YouzanSDKImplAdapter extends YouzanSDKAdapter {
    @Override
    protected void saveCookies(Context context, List<HttpCookie> list) {
    }

    @Override
    protected void clearLocalStorage() {
    }

    @Override
    protected void clearCookieByHost(Context context, String s) {
    }

    @Override
    protected void loadConversation(WebViewCompat webViewCompat, String s) {
    }

    @Override
    public void initWeb() {
    }
}
