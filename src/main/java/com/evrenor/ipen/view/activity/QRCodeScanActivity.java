/*
 * Scans QR codes with the camera, trades a scanned code for a license through the SDK, and gives
 * voice and dialog feedback. onStart opens the camera and starts decoding; each decoded result
 * pauses briefly, then goes to authQrcode when online or restarts decoding after a second when
 * offline. On success the license is saved, an unread-message event is posted and the activity
 * hands over to the reading screen; on failure processAuthFail picks a sound and a dialog by error
 * code. mHandler and mRunnable carry the delayed tasks that resume scanning or close popups, and
 * onStop and onDestroy stop the camera and clear them.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.config.SysAudioConstant;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.utils.NetworkUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.popupwindow.CustomPopupWindow;
import com.dravaren.basesdk.VTBaseSDKManagerExt;
import com.dravaren.basesdk.api.QRCodeAuthCallback;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;

import org.greenrobot.eventbus.EventBus;

public class QRCodeScanActivity extends BaseActivity {

    /**
     * Time in milliseconds, 15 000, after which the tips popup opened by showPop closes itself.
     */
    public static final int SCAN_DELAY = 15 * 1000;
    private Handler mHandler;
    /**
     * Holds the most recent delayed task so onDestroy can remove it; each new post overwrites it,
     * so only the last one can be removed.
     */
    private Runnable mRunnable;

    @BindView(R.id.qrcode_scan_root)
    FrameLayout mQrcodeScanRoot;
    @BindView(R.id.zxing_view)
    ZXingView mZXingView;
    private CustomPopupWindow mCustomPopupWindow;
    private CustomMessageDialog messageDialog;

    /**
     * Gate for the generic network-failure sound; it is false for 6 seconds after that sound
     * plays.
     */
    private boolean mCanActionNetFail = true;


    private QRCodeView.Delegate mDelegate = new QRCodeView.Delegate() {
        @Override
        public void onScanQRCodeSuccess(String result) {

            // The scan sound plays only when no other voice prompt is playing, so prompts do not
            // overlap.
            if (!VTAudioCtrl.getInstance().isVoicePlaying()) {
                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_STARTUP_QRCODE_SCAN_EF);
            }
            //扫码结束后停顿一下
            try{
                Thread.sleep(500);
            }catch (Exception e){
                e.printStackTrace();
            }

            if(NetworkUtils.isNetworkConnected(QRCodeScanActivity.this)){
                authQrcode(result);
            }else{
                // When offline, decoding resumes after 1 s so the user can scan again once the
                // network returns.
                mZXingView.startSpotDelay(1000);
                if (!VTAudioCtrl.getInstance().isVoicePlaying()) {
                    VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_NETWORK_DISCONNECTION);
                }
            }
        }

        @Override
        public void onCameraAmbientBrightnessChanged(boolean isDark) {
            // The dark-scene hint is appended at most once, and when light returns everything from
            // its first occurrence onward is cut off, restoring the earlier tip text.
            String tipText = mZXingView.getScanBoxView().getTipText();
            if (isDark) {
                String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
                if (!tipText.contains(ambientBrightnessTip)) {
                    mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
                }
            } else {
                String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
                if (tipText.contains(ambientBrightnessTip)) {
                    tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                    mZXingView.getScanBoxView().setTipText(tipText);
                }
            }
        }

        @Override
        public void onScanQRCodeOpenCameraError() {

        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_qr_scan;
    }

    @Override
    protected void initView() {
        mZXingView.setDelegate(mDelegate);
        //不只解析扫描框内的区域
        mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(false);
        // Initializes the SDK singleton that authQrcode later asks for a license.
        VTBaseSDKManagerExt.getInstance().initialize(this);
        // Builds the dialog once; processAuthFail only changes its title and shows it.
        initAlert();
        settingVirtualKey();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The handler is created here and set to null in onDestroy, which is why the delayed
        // lambdas in processAuthFail check it first.
        mHandler = new Handler();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera();
        mZXingView.showScanRect();
        // Decoding starts 500 ms after the camera opens.
        mZXingView.startSpotDelay(500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays a start prompt or a no-network prompt, depending on connectivity, each time the
        // screen resumes.
        if(NetworkUtils.isNetworkConnected(QRCodeScanActivity.this)){
            VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_STARTUP_QRCODE_SCAN);
        }else{
            VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_NETWORK_DISCONNECTION);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mZXingView.stopCamera();
        mRunnable = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mZXingView.onDestroy();
        if (mHandler != null) {
            // Removes only the task currently held in mRunnable.
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }
        try {
            dismissDialog();
            // The dialog is cancelled after being dismissed, inside the try, so a failure here
            // does not break the rest of the teardown.
            if (messageDialog != null) {
                messageDialog.cancel();
                messageDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * Creates the 170 by 170 dp tips popup on first use and does nothing if it is already showing.
     */
    private void showPop() {
        if (mCustomPopupWindow == null) {
            mCustomPopupWindow = new CustomPopupWindow(this, R.layout.qrcode_tips_layout,
                    DisplayUtils.dip2px(this, 170),
                    DisplayUtils.dip2px(this, 170));
        }
        if (mCustomPopupWindow.isShowing()) {
            return;
        }

        // Posting to the root view defers showAtLocation until the view's queued work has run, so
        // the anchor has a window for the popup.
        mQrcodeScanRoot.post(() -> mCustomPopupWindow.showAtLocation(mQrcodeScanRoot, Gravity.BOTTOM | Gravity.RIGHT, 0, 0));
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mCustomPopupWindow.dismissPop();
            }
        };
        // Schedules the popup to close after SCAN_DELAY.
        mHandler.postDelayed(mRunnable, SCAN_DELAY);
    }

    private void dismissPop() {
        if (mCustomPopupWindow != null && mCustomPopupWindow.isShowing()) {
            mCustomPopupWindow.dismissPop();
        }
    }

    /**
     * 二维码扫描结果
     *
     * @param qrCode qrcode
     */
    private void authQrcode(String qrCode) {
        // Captures the activity for use inside the anonymous callback.
        QRCodeScanActivity activity = this;

        VTBaseSDKManagerExt.getInstance().getLicense(qrCode, new QRCodeAuthCallback() {
            @Override
            public void onQRCodeAuthSuccess(String license) {
                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_STARTUP_QRCODE_SUCCEED);
                // Stops decoding at once so no second code is authorized during the handoff.
                activity.mZXingView.stopSpot();
                SharePreferencesUtils.saveString("wisdom_read_license", license);
                //发布未读消息事件
                EventBus.getDefault().post(SyncEvent.UNREAD_MESSAGE);

                // The camera stop, the launch and finish run on the UI thread, as the dialog work
                // in processAuthFail does, because the callback is not assumed to run there.
                activity.runOnUiThread(() -> {
                    activity.mZXingView.stopCamera();
                    // Opens the reading screen by implicit action; finishing removes the scanner
                    // from the back stack.
                    Intent lIntent = new Intent("com.evrenor.ipen.view.WISDOMREAD");
                    activity.startActivity(lIntent);
                    activity.finish();
                });
            }

            @Override
            public void onQRCodeAuthFail(int errorCode, String msg) {
                //授权失败，根据授权失败原因提示不同的语音提示
                processAuthFail(errorCode, msg);
            }
        });

    }

    private void initAlert() {
        if (messageDialog == null) {
            messageDialog = new CustomMessageDialog(this, new CustomMessageDialog.OnClickListener() {
                @Override
                public void onNegative() {
                    finish();
                }

                @Override
                public void onPositive() {
                    mZXingView.startSpot();
                    dismissDialog();
                }
            });
        }
        messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        messageDialog.setMessage(R.string.qr_auth_error_msg);
        messageDialog.setNegativeText(R.string.cancel);
        messageDialog.setPositiveText(R.string.reconnect);
    }

    /**
     * 根据授权失败的错误码提示
     */
    final void processAuthFail(int errorCode, String msg) {
        // Codes 70001, 70002 and 70003 each get their own sound and dialog title. Only 70001
        // resumes scanning by itself, after 4 s; for 70002 and 70003 the dialog stays open until
        // the user picks reconnect, which restarts decoding, or cancel, which finishes the
        // activity. Any other code is handled as a network failure.
        switch (errorCode) {
            case 70001:
                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_STARTUP_QRCODE_INVALID);
                runOnUiThread(() -> {
                    // The lambda can run after onDestroy has cleared these fields, so it returns
                    // early in that case.
                    if (messageDialog == null || mHandler == null) {
                        return;
                    }
                    messageDialog.setTitle(getResources().getString(R.string.qr_not_valid));
                    showDialog();
                    mRunnable = () -> {
                        dismissDialog();
                        try {
                            mZXingView.startSpot();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    };
                    mHandler.postDelayed(mRunnable, 4000L);
                });

                break;
            case 70002:
                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_STARTUP_QRCODE_LIMIT);
                runOnUiThread(() -> {
                    if (messageDialog == null) {
                        return;
                    }
                    messageDialog.setTitle(getResources().getString(R.string.qr_limit));
                    showDialog();
                });

                break;
            case 70003:
                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_STARTUP_QRCODE_FALSE);
                runOnUiThread(() -> {
                    if (messageDialog == null) {
                        return;
                    }
                    // The string resource holds a literal backslash-n, which is turned into a real
                    // line break here.
                    messageDialog.setTitle(getResources().getString(R.string.qr_false).replace("\\n", "\n"));
                    showDialog();
                });
                break;
            default:
                //6 秒内只播放一次网络异常提示
                if (mCanActionNetFail) {
                    VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_NETWORK_NOTDATA);
                    mCanActionNetFail = false;
                    // The flag is reset only if the handler still exists; once onDestroy has
                    // cleared it, the flag stays false.
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.postDelayed(() -> {
                            mCanActionNetFail = true;
                        }, 6000);
                    }
                }

                runOnUiThread(() -> {
                    if (mHandler == null) {
                        return;
                    }
                    // No dialog is shown on this path; the task only closes any open dialog and
                    // restarts decoding after 500 ms.
                    mRunnable = () -> {
                        dismissDialog();
                        mZXingView.startSpot();
                    };
                    mHandler.postDelayed(mRunnable, 500);
                });
                break;
        }
    }


    private void showDialog() {
        // Returning early when the dialog is already showing avoids calling show again on an open
        // dialog.
        if (messageDialog != null && messageDialog.isShowing()) {
            return;
        }
        messageDialog.show();
    }

    private void dismissDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }
}
