package com.evrenor.ipen.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.evrenor.ipen.model.manager.RouterManager;

/**
 * Decides, for a page's navigation, whether the app handles the address instead of the web view:
 * the app's own routes go to RouterManager, other non-web schemes (tel:, mailto:, market:, …) to
 * the system; http and https pages stay in the web view.
 */
public class FilterUrlUtils {

    private Context mContext;

    public FilterUrlUtils(Context context) {
        mContext = context;
    }

    /** True when the app took the address, so the web view must not load it. */
    public boolean shouldOverrideUrlLoadingByApp(WebView view, String url) {
        // A null address is left to the web view.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // Any address starting with "weixin" matches, whatever follows; both kinds go to route
        // type 3.
        if (url.startsWith("weixin") || url.startsWith("evrenorHome://")) {
            RouterManager.jump(mContext, 3, url);
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets mContext be a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("Enter shouldOverrideUrlLoadingByApp method.ActivityNotFoundException: " + e);
        }
        // True even when no app handles the scheme, so the web view never tries to load it.
        return true;
    }
}
