/*
 * Runs the device search screen: it checks location service and network, scans with an animated
 * search icon under a 30-second timeout, connects to the first device found, works out which bound
 * device is new, and then either starts binding a baby or opens the main screen. Control passes
 * from initData through checkWifiStatus into mScanHandler messages 1 (start), 2 (timeout) and 3
 * (found). DeviceActionEvents from EventBus drive the scan and connect steps. mOldDeviceTokens is
 * written after the scan and read after the connect. mCurBindDevice is read by the query and
 * item-click listeners, so both fields carry state between these asynchronous callbacks.
 */
package com.evrenor.ipen.view.activity;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.AddBabyBean;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.model.event.DeviceActionEvent;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.manager.DeviceAndBabyManager;
import com.evrenor.ipen.model.miot.MiDeviceManager;
import com.evrenor.ipen.utils.NetworkUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.AddBabyAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.popupwindow.AddBabyPopupWindow;
import com.miot.api.DeviceManager;
import com.miot.common.abstractdevice.AbstractDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDeviceActivity extends BaseActivity {

    /**
     * Milliseconds (30 s) after message 1 before message 2 ends the scan with the timeout dialog,
     * unless message 3 clears it first.
     */
    private static final int SCAN_DEVICE_DELAY_TIME = 30 * 1000;

    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.scan_icon)
    ImageView mScanIcon;
    @BindView(R.id.search_icon)
    ImageView mSearchIcon;

    /**
     * Request code for the location settings screen; onActivityResult never compares against it
     * and rechecks the network for any result.
     */
    private static final int LOCATION_SERVICE_RESULT_CODE = 0x00;

    private DeviceAndBabyManager mDeviceAndBabyManager;

    private CustomMessageDialog mOpenLocationDialog;
    private CustomMessageDialog mWifiSetDialog;
    private CustomMessageDialog mSearchTimeOutDialog;

    private ObjectAnimator mAnimator;
    /**
     * Radius in pixels of the circle traced by the search icon; startAnimate also subtracts twice
     * this value when it computes the start point.
     */
    private static final int mRadius = 20;

    private AddBabyPopupWindow mAddBabyPopupWindow;

    /**
     * Tokens of devices already known before connecting, captured after a scan hit; the CONNECT
     * handler compares fresh tokens against this list to find the newly bound device.
     */
    private List<String> mOldDeviceTokens;
    /**
     * Device picked as newly bound by the CONNECT handler; the query and item-click listeners read
     * its id and skip their work when it is null.
     */
    private AbstractDevice mCurBindDevice;

    @Override
    protected int getViewId() {
        return R.layout.activity_ipen_search_device;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.title_activity_ipen_search_device);
    }

    @Override
    protected void initListener() {
        // Scan and connect results reach this screen only as DeviceActionEvents, so this
        // registration must precede any scan; onDestroy unregisters it.
        EventBus.getDefault().register(mEventListener);
    }

    @Override
    protected void initData() {
        mDeviceAndBabyManager = new DeviceAndBabyManager(this);

        // A missing location service only prompts: both dialog buttons, directly or via
        // onActivityResult, lead on to checkWifiStatus.
        if (!hasLocationService()) {
            showLocationDialog(mLocationListener);
        } else {
            checkWifiStatus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(mEventListener);

        stopAnimate();
        MiDeviceManager.getInstance().stopScan();

        // The handler is cleared and nulled so a delayed message 2 cannot fire after destruction,
        // and a Runnable still posted by checkWifiStatus finds null and sends nothing.
        if (mScanHandler != null) {
            mScanHandler.removeCallbacksAndMessages(null);
            mScanHandler = null;
        }

        if (mSearchTimeOutDialog != null) {
            mSearchTimeOutDialog.dismiss();
            mSearchTimeOutDialog = null;
        }

        if (mAddBabyPopupWindow != null) {
            mAddBabyPopupWindow.dismiss();
            mAddBabyPopupWindow = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 5 is handled; a denial shows a toast and does not start a scan.
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkWifiStatus();
            } else {
                ToastUtil.showMessage(R.string.permission_denied);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reached on return from the location settings screen; the network check runs whatever the
        // user chose there.
        checkWifiStatus();
    }

    private void showLocationDialog(CustomMessageDialog.OnClickListener listener) {
        // Built once and reused, so later calls only reshow it; the listener from the first call
        // is the one kept.
        if (mOpenLocationDialog == null) {
            mOpenLocationDialog = new CustomMessageDialog(this, listener);
            mOpenLocationDialog.setMessage(String.format(getString(R.string.permission_ipento_access_location), getString(R.string.app_name)));
            mOpenLocationDialog.setNegativeText(getString(R.string.cancel));
            mOpenLocationDialog.setPositiveText(getString(R.string.set));
            mOpenLocationDialog.setPositiveTextColor(getResources().getColor(R.color.common_main_text_color));
        }

        if (!mOpenLocationDialog.isShowing()) {
            mOpenLocationDialog.show();
        }
    }

    private CustomMessageDialog.OnClickListener mLocationListener = new CustomMessageDialog.OnClickListener() {
        @Override
        public void onNegative() {
            checkWifiStatus();
        }

        @Override
        public void onPositive() {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, LOCATION_SERVICE_RESULT_CODE);
        }
    };

    /**
     * Entry to the scan: on a connected network it sends message 1 to mScanHandler, otherwise it
     * shows the Wi-Fi dialog. Message 1 is sent from a Runnable posted to the search icon, so it
     * runs later on the UI thread rather than during this call. startAnimate reads the icons'
     * sizes at that point. The null check covers a post that runs after onDestroy.
     */
    private void checkWifiStatus() {
        if (NetworkUtils.isNetworkConnected(this)) {
            mSearchIcon.post(new Runnable() {
                @Override
                public void run() {
                    if (mScanHandler != null) {
                        mScanHandler.sendEmptyMessage(1);
                    }
                }
            });
        } else {
            showWifiSetDialog(true);
        }
    }

    private void startAnimate() {
        // Built once per scan; stopAnimate nulls it, so a retry recomputes the start point from
        // the current view sizes.
        if (mAnimator == null) {
            int scanWidth = mScanIcon.getWidth();
            int scanHeight = mScanIcon.getHeight();
            int searchWidth = mSearchIcon.getWidth();

            // Example: a scan icon of 300 by 300, a search icon 60 wide and radius 20 give a start
            // point of (200, 200).
            PointF point = new PointF(scanWidth - (searchWidth + mRadius * 2), scanHeight - (searchWidth + mRadius * 2));
            // Animates the property "point", which ObjectAnimator applies through the public
            // setPoint. Start and end are the same point because PathEvaluator derives every
            // position from the start value. One cycle lasts 50 seconds and repeats until
            // cancelled.
            mAnimator = ObjectAnimator.ofObject(this, "point", new PathEvaluator(), point, point).setDuration(50 * 1000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
        }
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    private void stopAnimate() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * Setter called by the animator for the "point" property, so it must stay public and keep this
     * name.
     */
    public void setPoint(PointF point) {
        mSearchIcon.setX(point.x);
        mSearchIcon.setY(point.y);
    }

    public class PathEvaluator implements TypeEvaluator<PointF> {

        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            PointF pointF = new PointF();
            // Places the point on a circle of radius mRadius centred at (start.x - mRadius,
            // start.y - mRadius), at angle 360 * fraction. Example with start (200, 200): fraction
            // 0 gives (200, 180).
            pointF.x = (float) (startValue.x - mRadius + mRadius * Math.cos(360 * fraction));
            pointF.y = (float) (startValue.y - mRadius + mRadius * Math.sin(360 * fraction));
            return pointF;
        }
    }

    /**
     * Reuses one dialog and only swaps the message: true selects the not-connected text, false the
     * Wi-Fi-closed text. Cancel closes the screen, and Set opens the system Wi-Fi settings.
     */
    private void showWifiSetDialog(boolean wifiNotConnected) {
        if (mWifiSetDialog == null) {
            mWifiSetDialog = new CustomMessageDialog(this, mWifiSetListener);
        }

        if (wifiNotConnected) {
            mWifiSetDialog.setMessage(getString(R.string.search_wifi_not_connected));
        } else {
            mWifiSetDialog.setMessage(getString(R.string.search_wifi_close));
        }

        mWifiSetDialog.setNegativeText(getString(R.string.cancel));
        mWifiSetDialog.setPositiveText(getString(R.string.set));
        mWifiSetDialog.setPositiveTextColor(getResources().getColor(R.color.common_main_text_color));

        if (!mWifiSetDialog.isShowing()) {
            mWifiSetDialog.show();
        }
    }

    private CustomMessageDialog.OnClickListener mWifiSetListener = new CustomMessageDialog.OnClickListener() {
        @Override
        public void onNegative() {
            finish();
        }

        @Override
        public void onPositive() {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    };

    private void showSearchTimeOutDialog() {
        if (mSearchTimeOutDialog == null) {
            mSearchTimeOutDialog = new CustomMessageDialog(this, new CustomMessageDialog.OnClickListener() {
                @Override
                public void onNegative() {
                    finish();
                }

                @Override
                public void onPositive() {
                    checkWifiStatus();
                }
            });
        }

        // Texts are set on every call, including on a reused dialog. Retry goes back through
        // checkWifiStatus to start a fresh scan, and Cancel closes the screen.
        mSearchTimeOutDialog.setTitle(R.string.search_time_out_title);
        mSearchTimeOutDialog.setMessage(R.string.search_time_out_message);
        mSearchTimeOutDialog.setPositiveText(R.string.retry);
        mSearchTimeOutDialog.setPositiveTextColor(getResources().getColor(R.color.common_main_text_color));
        mSearchTimeOutDialog.setNegativeText(R.string.cancel);

        if (!mSearchTimeOutDialog.isShowing()) {
            mSearchTimeOutDialog.show();
        }
    }

    /**
     * Both outcomes open the main screen and finish this one; only success posts
     * REFRESH_DEVICE_AND_BABY first.
     */
    private DeviceAndBabyManager.OnBindListener mBindListener = new DeviceAndBabyManager.OnBindListener() {

        @Override
        public void bindSuccess() {
            EventBus.getDefault().post(SyncEvent.REFRESH_DEVICE_AND_BABY);

            Intent intent = new Intent("com.evrenor.ipen.view.MAIN");
            startActivity(intent);

            finish();
        }

        @Override
        public void bindFailed(String errorCode) {
            Intent intent = new Intent("com.evrenor.ipen.view.MAIN");
            startActivity(intent);

            finish();
        }
    };

    private DeviceAndBabyManager.OnQueryListener mQueryListener = new DeviceAndBabyManager.OnQueryListener() {
        @Override
        public void querySuccess(boolean... isBindDelayTips) {
            // Runs after queryDeviceAndBaby succeeds. If the new device has an id and no baby is
            // bound to it, binding starts; otherwise lists are refreshed and the main screen
            // opens. With no identified device nothing happens and the screen stays open.
            if (mDeviceAndBabyManager != null && mCurBindDevice != null) {
                String deviceId = mCurBindDevice.getDeviceId();
                if (!TextUtils.isEmpty(deviceId) && !mDeviceAndBabyManager.hasBoundBaby(deviceId)) {
                    bindBaby(deviceId);
                } else {
                    EventBus.getDefault().post(SyncEvent.REFRESH_DEVICE_AND_BABY);

                    Intent intent = new Intent("com.evrenor.ipen.view.MAIN");
                    startActivity(intent);

                    finish();
                }
            }
        }

        @Override
        public void queryFailed(String errorCode) {
            Intent intent = new Intent("com.evrenor.ipen.view.MAIN");
            startActivity(intent);

            finish();
        }
    };

    /**
     * Type filters are sent as comma-separated strings; the answer arrives in mQueryListener.
     */
    private void queryDeviceAndBaby() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceTypes", "4,8");
        params.put("babyTypes", "4");
        mDeviceAndBabyManager.queryDeviceAndBaby(params, mQueryListener);
    }

    /**
     * With no unbound babies of type 4, this opens the new-baby screen for the device directly;
     * otherwise it offers them in the popup. runOnUiThread keeps the popup work on the UI thread
     * whatever thread the query callback used.
     */
    private void bindBaby(String deviceId) {
        final List<BabyInfoBean> unbindBabies = mDeviceAndBabyManager.queryUnbindBabies(4);
        if (ObjectUtils.isEmpty(unbindBabies)) {
            Intent intent = new Intent("com.evrenor.ipen.view.NEWBABY");
            intent.putExtra("device_id", deviceId);
            intent.putExtra("device_type", 4);
            startActivity(intent);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPopupWindow(getAddBabies(unbindBabies));
                }
            });
        }
    }

    /**
     * Turns babies into popup rows of view type 2, subtitled by whether the baby already has a
     * device id, then appends one view type 3 row with id 0. mItemClickListener dispatches on
     * these same two types. Null entries are skipped, and a null or empty list returns null.
     * Example: two babies give three rows.
     */
    private List<AddBabyBean> getAddBabies(List<BabyInfoBean> babies) {
        if (ObjectUtils.isEmpty(babies)) {
            return null;
        }

        List<AddBabyBean> addBabies = new ArrayList<>();
        for (BabyInfoBean baby : babies) {
            if (baby == null) {
                continue;
            }

            String subTitle;
            if (TextUtils.isEmpty(baby.getDeviceId())) {
                subTitle = getString(R.string.wearable_device);
            } else {
                subTitle = getString(R.string.paw_pen);
            }

            addBabies.add(new AddBabyBean(baby.getId(), baby.getNickname(), subTitle, 2));
        }

        // 添加新宝贝选项
        addBabies.add(new AddBabyBean(0l, "", "", 3));

        return addBabies;
    }

    private void showPopupWindow(List<AddBabyBean> addBabies) {
        if (mAddBabyPopupWindow == null) {
            mAddBabyPopupWindow = new AddBabyPopupWindow(this, mItemClickListener);
        }

        // The popup is not closed by touches outside it and shows no close control.
        mAddBabyPopupWindow.setOutsideTouchable(false);
        mAddBabyPopupWindow.setData(addBabies);
        mAddBabyPopupWindow.setCloseVisibility(View.GONE);

        if (!mAddBabyPopupWindow.isShowing()) {
            // The show is posted and checks for null again because onDestroy may dismiss and null
            // the popup before the Runnable runs.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAddBabyPopupWindow != null && mRoot != null) {
                        mAddBabyPopupWindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
                    }
                }
            });
        }
    }

    private AddBabyAdapter.OnItemClickListener mItemClickListener = new AddBabyAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int viewType, final long babyId) {
            // Both branches need this device id; without one, neither binding nor the new-baby
            // screen happens.
            AbstractDevice curDevice = mCurBindDevice;
            String deviceId = null;
            if (curDevice != null) {
                deviceId = curDevice.getDeviceId();
            }

            switch (viewType) {
                case 2:
                    // Type 2 binds the chosen baby id to the device, and the outcome goes to
                    // mBindListener.
                    if (mDeviceAndBabyManager != null && !TextUtils.isEmpty(deviceId)) {
                        Map<Object, Object> core = new HashMap<>();
                        core.put("deviceId", deviceId);
                        core.put("babyId", babyId);
                        core.put("deviceType", 4);
                        mDeviceAndBabyManager.bindBaby(core, mBindListener);
                    }
                    break;
                case 3:
                    // Returning here skips the dismissal below, so the popup stays open.
                    if (TextUtils.isEmpty(deviceId)) {
                        return;
                    }

                    Intent intent = new Intent("com.evrenor.ipen.view.NEWBABY");
                    intent.putExtra("device_id", deviceId);
                    intent.putExtra("device_type", 4);
                    startActivity(intent);
                    break;
            }

            // Reached after either branch and for any other view type; nulling makes
            // showPopupWindow build a new popup next time.
            if (mAddBabyPopupWindow != null) {
                mAddBabyPopupWindow.dismiss();
                mAddBabyPopupWindow = null;
            }
        }
    };

    /**
     * Drives the scan life cycle. Message 1 starts the animation and the scan, and queues timeout
     * message 2 after SCAN_DEVICE_DELAY_TIME. Message 2 stops both and shows the timeout dialog.
     * Message 3 is sent when a scan finds devices: it stops both, drops the timeout dialog and
     * removes all pending messages, which cancels the queued 2.
     */
    private Handler mScanHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    startAnimate();
                    MiDeviceManager.getInstance().startScan();
                    mScanHandler.sendEmptyMessageDelayed(2, SCAN_DEVICE_DELAY_TIME);
                    break;
                case 2:
                    stopAnimate();
                    MiDeviceManager.getInstance().stopScan();
                    showSearchTimeOutDialog();
                    break;
                case 3:
                    stopAnimate();
                    MiDeviceManager.getInstance().stopScan();
                    if (mSearchTimeOutDialog != null) {
                        mSearchTimeOutDialog.dismiss();
                        mSearchTimeOutDialog = null;
                    }
                    mScanHandler.removeCallbacksAndMessages(null);
                    break;
            }
            return false;
        }
    });

    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DeviceActionEvent event) {
            // On a successful scan with at least one device, message 3 stops the scan and only the
            // first device is used. Known device tokens are recorded before connecting. The
            // connection goes ahead even if that query fails or returns nothing; mOldDeviceTokens
            // then keeps its previous value.
            if (event.isSuccess() && MiDeviceManager.OperationType.SCAN == event.getOperationType()) {
                Bundle data = event.getData();
                ArrayList<AbstractDevice> devices = data.getParcelableArrayList("device_list");
                if (ObjectUtils.isEmpty(devices)) {
                    return;
                }

                mScanHandler.sendEmptyMessage(3);

                final AbstractDevice scanDevice = devices.get(0);

                MiDeviceManager.getInstance().queryDevices(new DeviceManager.DeviceHandler() {
                    @Override
                    public void onSucceed(List<AbstractDevice> abstractDevices) {
                        if (ObjectUtils.isEmpty(abstractDevices)) {
                            connectScanDevice(scanDevice);
                            return;
                        }

                        // A fresh list replaces any earlier snapshot, so a retried scan compares
                        // against the devices known now.
                        mOldDeviceTokens = new ArrayList<>();
                        for (AbstractDevice device : abstractDevices) {
                            if (device == null) {
                                continue;
                            }

                            String token = device.getDevice().getDeviceToken();
                            mOldDeviceTokens.add(token);
                        }

                        connectScanDevice(scanDevice);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        connectScanDevice(scanDevice);
                    }
                });
            } else if (MiDeviceManager.OperationType.CONNECT == event.getOperationType()) {
                // A failed connection only shows a toast; the scan is already stopped and nothing
                // is retried here.
                if (!event.isSuccess()) {
                    ToastUtil.showMessage(R.string.pen_binding_failed);
                    return;
                }

                MiDeviceManager.getInstance().queryDevices(new DeviceManager.DeviceHandler() {
                    @Override
                    public void onSucceed(List<AbstractDevice> abstractDevices) {
                        if (ObjectUtils.isEmpty(abstractDevices)) {
                            return;
                        }

                        for (AbstractDevice device : abstractDevices) {
                            if (device == null) {
                                continue;
                            }

                            // With no snapshot, the first non-null device is taken as the new one.
                            if (ObjectUtils.isEmpty(mOldDeviceTokens)) {
                                mCurBindDevice = device;
                                break;
                            }

                            // the newly bound device is the one whose token was not known before
                            String newDeviceToken = device.getDevice().getDeviceToken();
                            // Example: with snapshot [a, b] and devices [a, c], a is found (index
                            // 0) and skipped, while c gives -1 and is selected.
                            if (mOldDeviceTokens.indexOf(newDeviceToken) <= -1) {
                                mCurBindDevice = device;
                                break;
                            }
                        }

                        // Called whether or not a device was picked above; if none was,
                        // mCurBindDevice keeps whatever value it already had.
                        queryDeviceAndBaby();
                    }

                    // A failed query ends this flow without any message.
                    @Override
                    public void onFailed(int code, String message) {

                    }
                });
            }
        }
    };

    /**
     * Passes the device to MiDeviceManager to connect, then calls enableLanCtrl with false. Both
     * calls run on each scan hit, whether or not the token query succeeded.
     */
    private void connectScanDevice(AbstractDevice device) {
        MiDeviceManager.getInstance().connectDevice(device);
        MiDeviceManager.getInstance().enableLanCtrl(false);
    }

    @OnClick(R.id.cancel_text)
    public void onCancelEvent() {
        finish();
    }
}
