/*
 * Shows a web page with JavaScript enabled and a progress bar that follows loading. Link
 * navigation goes through FilterUrlUtils, which decides which addresses the app handles itself.
 * The activity also sends analytics page markers when the top page is the book store address, and
 * clears the application's cookies when it is destroyed.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.utils.FilterUrlUtils;
import com.evrenor.ipen.view.base.BaseWebActivity;
import com.umeng.analytics.MobclickAgent;

public class WebActivity extends BaseWebActivity {

    @BindView(R.id.web_progress)
    ProgressBar webProgress;

    @Override
    protected int getWebViewResId() {
        return R.id.webView;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        // The maximum matches the 0 to 100 range passed to onProgressChanged.
        webProgress.setMax(100);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean javaScriptEnabled() {
        return true;
    }

    @Override
    protected void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden with INVISIBLE, which keeps its layout space so the page does
        // not shift.
        if(newProgress < 100) {
            webProgress.setVisibility(View.VISIBLE);
            webProgress.setProgress(newProgress);
        } else {
            webProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected WebViewClient getWebViewClient(){

        return new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the address itself.
                return  new FilterUrlUtils(WebActivity.this).shouldOverrideUrlLoadingByApp(view, url);
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics marker is sent only when the top page is exactly the store address.
        if (topUrl.equals("https://bookstore.example/v2/feature/store")) {
            MobclickAgent.onPageStart("book_store");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (topUrl.equals("https://bookstore.example/v2/feature/store")) {
            MobclickAgent.onPageEnd("book_store");
        }
        MainApplication.getApplication().clearCookies();
    }

    @Override
    public void clickBack(View view) {
        super.clickBack(view);
    }
}
