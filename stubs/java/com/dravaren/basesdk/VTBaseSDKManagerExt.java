// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): licence by
// QR code and recognition feedback. The maker's licence server is not here and this one refuses
// every code: a blank code fails with QR_INVALID and any other with QR_REFUSED, so no licence is
// ever given. Feedback needs a logged-in device, which a refused licence never makes, so it fails
// with BaseCloudService.LICENSE_REFUSED. Without a network connection both fail with
// HttpErrCode.NETWORK_UNAVAILABLE. Answers come on the main thread; before initialize they fail
// with NOT_INITIALIZED.
package com.dravaren.basesdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dravaren.basesdk.api.FeedbackCallback;
import com.dravaren.basesdk.api.QRCodeAuthCallback;
import com.dravaren.basesdk.login.settings.LoginSettings;
import com.dravaren.basesdk.network.base.HttpErrCode;
import com.dravaren.basesdk.service.basecloud.BaseCloudService;

public class VTBaseSDKManagerExt {
    public static final int NOT_INITIALIZED = -1;
    /** The scanned text is not a licence code. */
    public static final int QR_INVALID = 70001;
    /** The licence server did not give a licence for the code. */
    public static final int QR_REFUSED = 70003;

    private static final VTBaseSDKManagerExt INSTANCE = new VTBaseSDKManagerExt();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    public static VTBaseSDKManagerExt getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        VTServiceManager.init(this.context);
    }

    public void getLicense(String qrCode, QRCodeAuthCallback callback) {
        int code;
        if (context == null) {
            code = NOT_INITIALIZED;
        } else if (!connected()) {
            code = HttpErrCode.NETWORK_UNAVAILABLE;
        } else if (TextUtils.isEmpty(qrCode) || TextUtils.isEmpty(qrCode.trim())) {
            code = QR_INVALID;
        } else {
            code = QR_REFUSED;
        }
        String msg = code == QR_INVALID ? "invalid code" : code == QR_REFUSED ? "license refused" : "failed " + code;
        handler.post(() -> callback.onQRCodeAuthFail(code, msg));
    }

    public void userFeedback(byte[] picture, FeedbackCallback callback) {
        int code;
        if (context == null) {
            code = NOT_INITIALIZED;
        } else if (!connected()) {
            code = HttpErrCode.NETWORK_UNAVAILABLE;
        } else if (!LoginSettings.isLoggedIn()) {
            code = BaseCloudService.LICENSE_REFUSED;
        } else {
            // A logged-in device would send it to the maker's cloud, which is not here either.
            code = HttpErrCode.CONNECT_FAILED;
        }
        handler.post(() -> callback.onFeedbackFail(code, "feedback not sent: " + code));
    }

    private boolean connected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
