// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): its cloud,
// which holds the licence server. The maker's licence server is not here, so this one refuses
// every licence: a login is answered with LICENSE_REFUSED whatever it carries, and every call that
// needs a logged-in device is answered the same way. Without a network connection a call fails
// with HttpErrCode.NETWORK_UNAVAILABLE instead, as a request that could not be sent. Answers come
// on the main thread.
package com.dravaren.basesdk.service.basecloud;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.dravaren.basesdk.login.settings.LoginSettings;
import com.dravaren.basesdk.network.base.HttpErrCode;
import com.dravaren.basesdk.service.basecloud.callback.BookInfoCallback;
import com.dravaren.basesdk.service.basecloud.callback.DeviceParamsCallback;
import com.dravaren.basesdk.service.basecloud.callback.EdgeConfigCallback;
import com.dravaren.basesdk.service.basecloud.callback.LoginCallback;
import com.dravaren.basesdk.service.basecloud.callback.RecognizeCallback;

import java.util.Map;

public class BaseCloudService implements IBaseCloudService {
    /** The licence was not accepted, or is no longer valid. */
    public static final int LICENSE_REFUSED = 1002;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseCloudService(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void login(String license, String appCode, String appVersion, String sdkVersion, LoginCallback callback) {
        int code = failure(false);
        handler.post(() -> callback.onLoginFail(code, message(code)));
    }

    @Override
    public void getDeviceParams(DeviceParamsCallback callback) {
        int code = failure(true);
        handler.post(() -> callback.onGetDeviceParamsFail(code, message(code)));
    }

    @Override
    public void getEdgeConfig(String key, EdgeConfigCallback callback) {
        int code = failure(true);
        handler.post(() -> callback.onGetEdgeConfigFail(code, message(code)));
    }

    @Override
    public void getBookInfo(String bookId, BookInfoCallback callback) {
        int code = failure(true);
        handler.post(() -> callback.onGetBookInfoFail(code, message(code)));
    }

    @Override
    public void recognizeImage(byte[] image, Map<String, String> params, float fingerX, float fingerY,
                               RecognizeCallback callback) {
        int code = failure(true);
        handler.post(() -> callback.onRecognizeFail(code, message(code)));
    }

    /** Why a call fails: no network, else the licence (for a login, always). */
    private int failure(boolean needsLogin) {
        if (!connected()) {
            return HttpErrCode.NETWORK_UNAVAILABLE;
        }
        if (needsLogin && LoginSettings.isLoggedIn()) {
            // A logged-in device would be served by the maker's cloud, which is not here either.
            return HttpErrCode.CONNECT_FAILED;
        }
        return LICENSE_REFUSED;
    }

    private static String message(int code) {
        return code == LICENSE_REFUSED ? "license refused" : "network error " + code;
    }

    private boolean connected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
