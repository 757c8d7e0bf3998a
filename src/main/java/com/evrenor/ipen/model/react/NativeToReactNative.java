package com.evrenor.ipen.model.react;

import android.content.Context;
import android.webkit.WebView;

/**
 * The object a shop page's script reaches under the name "NativeToReactNative". It keeps the
 * screen and the web view it was added to; no page script in the app names a method of it, and the
 * React Native side it bridged to has no host in the app, so it offers the page nothing to call.
 */
public class NativeToReactNative {

    private Context mContext;
    private WebView mWebView;

    /**
     * Both references are only stored; nothing in this class reads them or touches the web view.
     */
    public NativeToReactNative(Context context, WebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }
}
