/*
 * Shows the Youzan mall in a YouzanBrowser web view and feeds it this app's login state. When the
 * page asks for authorization, the subscribed auth event starts a YouZanLoginTask for a logged-in
 * user or opens the app login otherwise. A task success turns the returned access token and cookie
 * pair into a YouzanToken that is synced into the browser. A login success reloads the start URL.
 * Page progress drives a progress bar, and link loads are routed through FilterUrlUtils.
 */
package com.evrenor.ipen.view.activity;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.YouZanLoginBean;
import com.evrenor.ipen.model.manager.LoginManager;
import com.evrenor.ipen.model.network.request.base.BaseUserRequest;
import com.evrenor.ipen.model.network.response.YouZanLoginResponse;
import com.evrenor.ipen.model.network.task.YouZanLoginTask;
import com.evrenor.ipen.model.react.NativeToReactNative;
import com.evrenor.ipen.utils.FilterUrlUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.base.BaseWebActivity;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.event.AbsAuthEvent;

/**
 * Description:  有赞商城使用webView打开
 *               订购入口，需要登录配置
 */
public class YouZanActivity extends BaseWebActivity {

    @BindView(R.id.wv_ui_widget_webview)
    YouzanBrowser mYouzanBrowser;
    @BindView(R.id.pb_progress_bar)
    ProgressBar webProgress;

    private YouZanLoginTask mYouZanLoginTask;
    private LoginManager mLoginManager;

    @Override
    protected int getViewId() {
        return R.layout.activity_you_zan;
    }

    @Override
    protected int getWebViewResId() {
        return R.id.wv_ui_widget_webview;
    }

    @Override
    protected void initView() {
        super.initView();

        webProgress.setMax(100);
        // Exposes a NativeToReactNative bridge to page scripts under that name; page scripts can
        // only reach it because javaScriptEnabled returns true.
        mYouzanBrowser.addJavascriptInterface(new NativeToReactNative(this, mYouzanBrowser), "NativeToReactNative");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

        // mLoginListener is set by a field initializer, so it already exists when this runs.
        mLoginManager = new LoginManager(this, mLoginListener);

        mYouzanBrowser.subscribe(new AbsAuthEvent() {
            /**
             * 需要登录态时触发：已登录则获取有赞token，否则先登录
             */
            @Override
            public void call(Context context, boolean isFirst) {
                // isFirst is not checked, so every auth request either fetches the token again or
                // prompts a login.
                if (mLoginManager.isLogined()) {
                    mYouZanLoginTask =  new YouZanLoginTask(new BaseUserRequest(), YouZanActivity.this);
                    // The task is kept in a field so that onTaskSuccess and onTaskError can match
                    // its results through isTaskMath.
                    mYouZanLoginTask.excute(YouZanActivity.this);
                } else {
                    // 登录
                    mLoginManager.login(true, 0, null);
                }
            }
        });
    }

    /**
     * 登录监听
     */
    private LoginManager.OnLoginListener mLoginListener = new LoginManager.OnLoginListener() {
        @Override
        public void onLoginSuccess(BaseResponse response) {
            // Once login succeeds, the start URL is loaded again so the page is requested under
            // the logged-in state.
            mYouzanBrowser.loadUrl(getLoadingUrl());
        }

        @Override
        public void onLoginFailed(String message) {
            ToastUtil.showMessage(message);
        }
    };


    @Override
    protected boolean javaScriptEnabled() {
        return true;
    }

    @Override
    protected void onProgressChanged(WebView view, int newProgress) {
        // Values below 100 show and advance the bar; at 100 the bar is hidden with INVISIBLE,
        // which keeps its layout space.
        if (newProgress < 100) {
            webProgress.setVisibility(View.VISIBLE);
            webProgress.setProgress(newProgress);
        } else {
            webProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A new FilterUrlUtils decides each URL; a true result stops the web view from
                // loading that URL itself.
                return new FilterUrlUtils(YouZanActivity.this).shouldOverrideUrlLoadingByApp(view, url);
            }
        };
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Results that arrive after the activity starts finishing are dropped, so a closing screen
        // gets no sync and no toast.
        if (isFinishing()) {
            return;
        }
        if (isTaskMath(mYouZanLoginTask, response)) {
            YouZanLoginBean   data = ((YouZanLoginResponse) response).getData();
            // A response without data leaves the browser without a token.
            if (data == null) {
                return;
            }
            YouzanToken token = new YouzanToken();
            // accessToken使用我们的登录 接口返回的access_token
            token.setAccessToken(data.getAccess_token());

            token.setCookieKey(data.getCookie_key());
            token.setCookieValue(data.getCookie_value());

            // After unbind this field is null, so the sync is skipped then.
            if (mYouzanBrowser != null) {
                mYouzanBrowser.sync(token);
            }
        }

    }

    @Override
    public void onTaskError(String asynTaskId, int what, String errorMsg) {
        super.onTaskError(asynTaskId, what, errorMsg);
        if (isFinishing()) {
            return;
        }
        if (isTaskMath(mYouZanLoginTask, asynTaskId)) {
            // Only failures of the Youzan login task show this message; other task errors are left
            // to the superclass.
            ToastUtil.showMessage(R.string.youzan_login_failed);
        }
    }

    @Override
    public void clickBack(View view) {
        super.clickBack(view);

    }

}
