// Stand-in for the one-click phone sign-in SDK (com.mobile.auth.gatewayauth, not served by any
// registry). One-click sign-in needs the carrier's network gateway, which is not there: every
// token request fails (on the main thread, through onTokenFailed) with CODE_NOT_AVAILABLE, so the
// app takes its own sign-in screen instead. The sign-in page is never shown.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    /** Chosen by this stand-in: below 700000, as the app's callers read a failure to start. */
    public static final String CODE_NOT_AVAILABLE = "600100";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private String authSDKInfo;
    private AuthUIConfig authUIConfig;
    private AuthRegisterXmlConfig registerXmlConfig;
    private final Map<String, AuthRegisterViewConfig> registerViewConfigs = new LinkedHashMap<>();

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String info) {
        this.authSDKInfo = info;
    }

    /** Asks whether the environment allows one-click sign-in; it does not (see getLoginToken). */
    public void checkEnvAvailable(int type) {
    }

    public void getLoginToken(Context context, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            TokenRet ret = new TokenRet();
            ret.setCode(CODE_NOT_AVAILABLE);
            ret.setMsg("one-click sign-in is not available");
            listener.onTokenFailed(JSON.toJSONString(ret));
        });
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        this.registerXmlConfig = config;
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        registerViewConfigs.put(name, config);
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void quitLoginPage() {
    }
}
