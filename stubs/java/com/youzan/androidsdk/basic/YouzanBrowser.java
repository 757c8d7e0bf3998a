// Stand-in for the YouZan shop SDK (com.youzan.androidsdk, not served by any registry): the web
// view of the shop. A page that needs the user signed in (notifyAuthNeeded, what the shop's page
// bridge does) tells the subscribed auth event; sync puts the sign-in cookie for the page's host
// and loads the page again.
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;

public class YouzanBrowser extends WebView {
    private AbsAuthEvent authEvent;
    private YouzanToken token;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void subscribe(AbsAuthEvent event) {
        this.authEvent = event;
    }

    public void notifyAuthNeeded(boolean isFirst) {
        if (authEvent != null) {
            authEvent.call(getContext(), isFirst);
        }
    }

    public YouzanToken getToken() {
        return token;
    }

    public void sync(YouzanToken token) {
        this.token = token;
        String url = getUrl();
        if (token == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(token.getCookieKey())) {
            return;
        }
        String host = Uri.parse(url).getHost();
        CookieManager.getInstance().setCookie(host, token.getCookieKey() + "=" + token.getCookieValue());
        reload();
    }
}
