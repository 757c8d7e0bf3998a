// Stand-in for the YouZan shop SDK (com.youzan.androidsdk, not served by any registry): the web
// view the shop pages run in.
package com.youzan.androidsdk;

import android.webkit.WebView;

public class WebViewCompat {
    private final WebView webView;

    public WebViewCompat(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
