/*
 * Shows a QR code built from the Wi‑Fi name and password so a pen device can join the network,
 * then waits for a device to bind through that code and leads the user through pairing it with a
 * baby. initData posts the QR request once the image view is measured, and starts an hour-long,
 * one-second countdown; every fifth tick it advances the on-screen prompt and asks the server
 * whether the code has been bound. A bound answer cancels the countdown and loads devices and
 * babies, and mQueryListener then either opens the main screen or fetches device properties and
 * starts bindBaby. After a bind attempt, manageBindBabyResult uses the stored property response to
 * offer a firmware update or to move on. setWifiName and setPassword must be called before the
 * posted QR request runs, because queryQrCode reads both fields.
 */
package com.evrenor.ipen.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gistandard.androidbase.R;
import com.gistandard.androidbase.http.BaseResponse;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.AddBabyBean;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.model.bean.DeviceOtaInfoBean;
import com.evrenor.ipen.model.bean.DevicePropBean;
import com.evrenor.ipen.model.bean.QrCodeWifiBean;
import com.evrenor.ipen.model.bean.QrCodeWifiBoundBean;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.manager.DeviceAndBabyManager;
import com.evrenor.ipen.model.network.request.DevicePropRequest;
import com.evrenor.ipen.model.network.request.QrCodeWifiBoundRequest;
import com.evrenor.ipen.model.network.request.QrCodeWifiRequest;
import com.evrenor.ipen.model.network.response.DevicePropResponse;
import com.evrenor.ipen.model.network.response.QrCodeWifiBoundResponse;
import com.evrenor.ipen.model.network.response.QrCodeWifiResponse;
import com.evrenor.ipen.model.network.task.DevicePropTask;
import com.evrenor.ipen.model.network.task.QrCodeWifiBoundTask;
import com.evrenor.ipen.model.network.task.QrCodeWifiTask;
import com.evrenor.ipen.model.timer.CustomCountDownTimer;
import com.evrenor.ipen.utils.BitmapUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.adapter.AddBabyAdapter;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.inter.OnBackClickListener;
import com.evrenor.ipen.view.manager.ActivitysManager;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.popupwindow.AddBabyPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScanWifiFragment extends BaseFragment {

    @BindView(R.id.scan_wifi_root)
    LinearLayout mRoot;

    @BindView(R.id.scan_wifi_guide_scan_root)
    LinearLayout mGuideScanCodeRoot;

    @BindView(R.id.scan_wifi_guide_scan_code)
    ImageView mGuideScanCode;

    @BindArray(R.array.wifi_bound_prompt)
    String[] mWifiBoundPrompt;

    @BindView(R.id.scan_wifi_help_network)
    TextView mHelpNetwork;

    @BindView(R.id.scan_wifi_bound_status)
    TextView mBoundStatus;

    @BindView(R.id.scan_wifi_qr_code)
    ImageView mQrCode;

    private OnBackClickListener mBackClickListener;

    private DeviceAndBabyManager mDeviceAndBabyManager;

    private CustomCountDownTimer mCountDownTimer;

    private QrCodeWifiTask mQrCodeWifiTask;

    private QrCodeWifiBean mQrCodeWifiBean;

    private DevicePropTask mDevicePropTask;

    private DevicePropBean mDevicePropBean;

    private QrCodeWifiBoundTask mQrCodeWifiBoundTask;

    private QrCodeWifiBoundBean mQrCodeWifiBoundBean;

    private AddBabyPopupWindow mAddBabyPopupWindow;

    private CustomMessageDialog mFirmwareUpdateDialog;

    private String mWifiName;

    private String mPassword;

    /**
     * Brightness level passed to UIUtils.setScreenBrightness in initData.
     */
    private static final float SCREEN_BRIGHTNESS = 0.24F;

    /**
     * Ticks left until the next prompt update and bound query; the countdown listener counts it
     * down from 5 and resets it to 5 after each poll and when the countdown finishes.
     */
    private static int sTimeInterval = 5;

    /**
     * Index of the next entry of mWifiBoundPrompt to show; updateView advances it and the
     * countdown's onFinish sets it back to 0.
     */
    private int mWifiBoundStep;

    public ScanWifiFragment() {

    }

    /**
     * The listener is told to go back, with the value 1, from the toolbar back button and when the
     * device and baby query fails.
     */
    public ScanWifiFragment(OnBackClickListener backClickListener) {
        mBackClickListener = backClickListener;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_scan_wifi;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.bind_network_title);

        mRoot.setKeepScreenOn(true);

        showLoadingDialog();
        // mutate() gives this view its own copy of the background state, so the colour change
        // below does not alter other views that share the same drawable resource.
        mGuideScanCodeRoot.getBackground().mutate();
        GradientDrawable myGrad = (GradientDrawable) mGuideScanCodeRoot.getBackground();
        if (myGrad != null) {
            myGrad.setColor(getResources().getColor(R.color.scan_guide_bg));
        }

        // The guide image is neither memory- nor disk-cached, so it is decoded again each time the
        // view is created.
        Glide.with(getContext())
                .load(R.drawable.guide_scan_code_pic)
                .error(R.drawable.guide_scan_code_error)
                .transform(new CenterCrop(), new GlideRoundTransform(getContext(), 20))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mGuideScanCode);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Keeps the QR image square and as wide as the screen minus a dip20 margin on each side;
        // for example, with a 1080 px wide display and dip20 at 60 px, the image is 960 × 960 px.
        layoutParams.width = (int) (UIUtils.getDisplayWidthPixels(getContext()) - (getResources().getDimension(R.dimen.dip20) * 2));
        layoutParams.height = (int) (UIUtils.getDisplayWidthPixels(getContext()) - (getResources().getDimension(R.dimen.dip20) * 2));
        mQrCode.setLayoutParams(layoutParams);
    }

    @Override
    protected void initListener() {
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mBackClickListener) {
                    mBackClickListener.onBack(1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Sets the screen brightness before the QR code is shown.
        UIUtils.setScreenBrightness(getActivity(), SCREEN_BRIGHTNESS);

        mDeviceAndBabyManager = new DeviceAndBabyManager(getContext());

        // Posting delays the request until after layout, so getMeasuredHeight returns the size set
        // in initView instead of 0.
        mQrCode.post(new Runnable() {
            @Override
            public void run() {
                queryQrCode(UIUtils.dip2px(getContext(), mQrCode.getMeasuredHeight()));
            }
        });

        // Runs for 3,600,000 ms (one hour) and ticks each second; the bound polling is driven from
        // these ticks.
        mCountDownTimer = new CustomCountDownTimer(1 * 60 * 60 * 1000L, 1000L, mCountDownListener);
        mCountDownTimer.start();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // The loading dialog is hidden before the visibility check, so it never stays on screen
        // when a reply arrives after the fragment has been hidden.
        hideLoadingDialog();

        if (!isVisible()) {
            return;
        }

        // Each reply is matched to the task that sent it, and the three tasks write to different
        // fields, so their replies may arrive in any order.
        if (isTaskMath(mQrCodeWifiTask, response)) {
            /**扫码二维码*/
            mQrCodeWifiBean = ((QrCodeWifiResponse) response).getData();

            updateQrCode();
        } else if (isTaskMath(mQrCodeWifiBoundTask, response)) {
            /**查询二维码绑定*/
            mQrCodeWifiBoundBean = ((QrCodeWifiBoundResponse) response).getData();
            // An unbound or empty reply leaves the countdown running, so polling continues on the
            // next fifth tick.
            if (!(null != mQrCodeWifiBoundBean && mQrCodeWifiBoundBean.isBound())) {
                return;
            }

            queryDeviceAndBaby();
            if (null != mCountDownTimer) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
        } else if (isTaskMath(mDevicePropTask, response)) {
            // Only stores the property data; manageBindBabyResult reads it later, and if this
            // reply has not arrived by then the firmware check there is skipped.
            mDevicePropBean = ((DevicePropResponse) response).getData();
        }
    }

    @Override
    public void onTaskError(String tag, int errorCode, String throwMsg) {
        hideLoadingDialog();
        // Only these two codes are handled: the saved user token is cleared, the login screen is
        // opened and the current activity is finished; any other error only hides the loading
        // dialog.
        if (errorCode == 100108
                || errorCode == 100146) {
            ToastUtil.showMessage(throwMsg + ",请重新登录");
            SharePreferencesUtils.clearObjByKey("jqd_user_token");
            Intent intent = new Intent("com.evrenor.ipen.view.LOGIN");
            intent.putExtra("relate_user", false);
            startActivity(intent);
            ActivitysManager.getInstance().finishActivity(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageStart("configure_wifi");

        // Both windows are dismissed and released here, so the later null checks in
        // showPopupWindow's runnable and in the item listener cover a pause that happens while
        // they are pending.
        if (mAddBabyPopupWindow != null) {
            mAddBabyPopupWindow.dismiss();
            mAddBabyPopupWindow = null;
        }

        if (mFirmwareUpdateDialog != null) {
            mFirmwareUpdateDialog.dismiss();
            mFirmwareUpdateDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        MobclickAgent.onPageEnd("configure_wifi");

        // Cancelling the QR task and the countdown stops any further QR updates and bound polling
        // after the views are gone.
        if (mQrCodeWifiTask != null) {
            mQrCodeWifiTask.cancel();
            mQrCodeWifiTask = null;
        }

        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void queryQrCode(int height) {
        QrCodeWifiRequest request = new QrCodeWifiRequest();
        request.setSsid(mWifiName);
        request.setPassword(mPassword);
        // The measured height, converted by dip2px, is sent as the requested width of the QR
        // image.
        request.setWidth(height);
        mQrCodeWifiTask = new QrCodeWifiTask(request, this);
        mQrCodeWifiTask.excute(getContext());
    }

    /**
     * Loads the user's devices and babies for the listed types and reports the outcome through
     * mQueryListener.
     */
    private void queryDeviceAndBaby() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceTypes", "4,8");
        params.put("babyTypes", "4");
        mDeviceAndBabyManager.queryDeviceAndBaby(params, mQueryListener);
    }

    private void queryDeviceBound(String code) {
        // Skips the request when the QR reply carried no code, so polling quietly does nothing
        // each cycle.
        if (TextUtils.isEmpty(code)) {
            return;
        }

        QrCodeWifiBoundRequest request = new QrCodeWifiBoundRequest();
        request.setCode(code);
        mQrCodeWifiBoundTask = new QrCodeWifiBoundTask(request, this);
        mQrCodeWifiBoundTask.excute(getContext());
    }

    private void updateQrCode() {
        if (mQrCodeWifiBean == null) {
            return;
        }

        // Draws the code from the server's QR string at the view's measured height, which initView
        // made equal to its width, in black.
        mQrCode.setImageBitmap(BitmapUtils.qrCodeBitmap(mQrCodeWifiBean.getQrCode(), mQrCode.getMeasuredHeight(),
                mQrCode.getMeasuredHeight(), Color.BLACK, Color.BLACK));
    }

    private void updateView() {
        if (null == mQrCodeWifiBean) {
            return;
        }

        // While mWifiBoundStep still indexes a prompt, one prompt is shown per call; once it runs
        // past the array, the help link is shown instead and the step stays there. For example,
        // with three prompts, the first three polls show them in turn and the fourth shows the
        // link.
        if (ObjectUtils.isOutOfBounds(mWifiBoundPrompt, mWifiBoundStep)) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(getResources().getString(R.string.connect_help_link));
            ClickableSpan nameClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent("com.evrenor.ipen.view.HELPNETWORK");
                    getActivity().startActivity(intent);
                }
            };
            // The click and colour spans cover the first 12 characters of the connect_help_link
            // string.
            spannable.setSpan(nameClick, 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ip_color_theme)), 0, 12,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is required for the ClickableSpan to receive taps.
            mHelpNetwork.setMovementMethod(LinkMovementMethod.getInstance());
            mHelpNetwork.setText(spannable);
        } else {
            mHelpNetwork.setText(mWifiBoundPrompt[mWifiBoundStep]);
            mWifiBoundStep++;
        }
    }

    /**
     * Returns null for an empty list; otherwise one entry of type 2 for each non-null baby, hinted
     * by whether it already has a device id, followed by one entry of type 3 with id 0 and empty
     * text.
     */
    private List<AddBabyBean> getAddBabies(List<BabyInfoBean> babies) {
        if (ObjectUtils.isEmpty(babies)) {
            return null;
        }

        String hintText;
        List<AddBabyBean> list = new ArrayList<>();
        for (BabyInfoBean babyInfoBean : babies) {
            if (null == babyInfoBean) {
                continue;
            }
            AddBabyBean addBabyBean = null;
            if (TextUtils.isEmpty(babyInfoBean.getDeviceId())) {
                hintText = getString(R.string.bind_no_pen);
            } else {
                hintText = getString(R.string.bind_has_pen);
            }
            addBabyBean = new AddBabyBean(babyInfoBean.getId(), babyInfoBean.getNickname(), hintText, 2);
            list.add(addBabyBean);
        }

        AddBabyBean addBabyBean = new AddBabyBean(0L, "", "", 3);
        list.add(addBabyBean);

        return list;
    }

    private AddBabyAdapter.OnItemClickListener mItemClickListener = new AddBabyAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, long id) {
            // The device id comes from the latest bound reply; without it neither branch can act.
            String deviceId = null;
            if (mQrCodeWifiBoundBean != null) {
                deviceId = mQrCodeWifiBoundBean.getBoundDeviceId();
            }
            Intent intent = null;
            Map<Object, Object> args = null;
            // The cases use the same values 2 and 3 that getAddBabies gives as entry types; case 2
            // binds the chosen baby id to the device as type 8, case 3 opens the new-baby screen.
            switch (position) {
                case 2:   //Bind
                    if (null != mDeviceAndBabyManager && !TextUtils.isEmpty(deviceId)) {
                        args = new HashMap<>();
                        args.put("deviceId", deviceId);
                        args.put("babyId", id);
                        args.put("deviceType", 8);
                        mDeviceAndBabyManager.bindBaby(args, mBindListener);
                    }
                    break;
                case 3:   //Add
                    if (TextUtils.isEmpty(deviceId)) {
                        // This early return leaves the popup open; every other path dismisses it.
                        return;
                    }
                    intent = new Intent("com.evrenor.ipen.view.NEWBABY");
                    intent.putExtra("device_id", deviceId);
                    intent.putExtra("device_type", 8);
                    intent.putExtra("bind_device", true);
                    getActivity().startActivity(intent);
                    break;
            }
            if (mAddBabyPopupWindow != null) {
                mAddBabyPopupWindow.dismiss();
                mAddBabyPopupWindow = null;
            }
        }
    };

    private void showPopupWindow(List<AddBabyBean> adds) {
        // The window is created once and reused, so repeated calls only refresh its data.
        if (mAddBabyPopupWindow == null) {
            mAddBabyPopupWindow = new AddBabyPopupWindow(getActivity(), mItemClickListener);
        }

        // The window cannot be closed by touching outside it, and its close control is hidden, so
        // it stays until an item is chosen or the fragment pauses.
        mAddBabyPopupWindow.setOutsideTouchable(false);

        // 设置好参数之后再show
        mAddBabyPopupWindow.setData(adds);
        mAddBabyPopupWindow.setCloseVisibility(View.GONE);
        if (!mAddBabyPopupWindow.isShowing()) {
            // The null checks inside the runnable cover the window or root being cleared before it
            // runs.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null == mAddBabyPopupWindow || null == mRoot) {

                    } else {
                        mAddBabyPopupWindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
                    }
                }
            });
        }
    }

    private DeviceAndBabyManager.OnQueryListener mQueryListener = new DeviceAndBabyManager.OnQueryListener() {
        @Override
        public void querySuccess(boolean... o) {
            // Needs both the manager and a bound reply; without them the query result is ignored.
            if (null == mDeviceAndBabyManager || null == mQrCodeWifiBoundBean) {
                return;
            }

            String boundDeviceId = mQrCodeWifiBoundBean.getBoundDeviceId();
            // When there is no device id, or the device already has a baby, the main screen is
            // opened and the property query and bindBaby are skipped.
            if (TextUtils.isEmpty(boundDeviceId) || mDeviceAndBabyManager.hasBoundBaby(boundDeviceId)) {
                EventBus.getDefault().post(SyncEvent.REFRESH_DEVICE_AND_BABY);

                Intent intent = new Intent("com.evrenor.ipen.view.MAIN");
                startActivity(intent);
                return;
            }

            // The property query and the bind flow start together; the property reply is only read
            // after a bind attempt in manageBindBabyResult.
            queryDeviceProp(boundDeviceId);
            bindBaby(boundDeviceId);
        }

        @Override
        public void queryFailed(String error) {
            ToastUtil.showMessage(error);
            if (mBackClickListener != null) {
                mBackClickListener.onBack(1);
            }
        }
    };

    private CustomCountDownTimer.CountDownListener mCountDownListener = new CustomCountDownTimer.CountDownListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            if (null == mBoundStatus) {
                return;
            }

            mBoundStatus.setText(String.format(getResources().getString(R.string.scan_wifi_waiting), millisUntilFinished / 1000));
            // Example: starting from 5, the fifth tick brings this to 0, triggers the prompt
            // update and bound query, and resets it, so polling happens about every five seconds.
            sTimeInterval--;

            if (sTimeInterval <= 0) {
                updateView();
                if (null != mQrCodeWifiBean) {
                    queryDeviceBound(mQrCodeWifiBean.getCode());
                }
                sTimeInterval = 5;
            }
        }

        @Override
        public void onFinish() {
            if (null == mBoundStatus) {
                return;
            }

            mBoundStatus.setText(getResources().getString(R.string.bind_time_out));
            sTimeInterval = 5;
            mWifiBoundStep = 0;
        }
    };

    private void bindBaby(final String deviceId) {
        // Only babies not yet bound for device type 8 are offered; with none, the user goes
        // straight to creating a new baby for this device.
        final List<BabyInfoBean> babies = mDeviceAndBabyManager.queryUnbindBabies(8);
        if (ObjectUtils.isEmpty(babies)) {
            Intent intent = new Intent("com.evrenor.ipen.view.NEWBABY");
            intent.putExtra("device_id", deviceId);
            intent.putExtra("device_type", 8);
            intent.putExtra("bind_device", true);
            startActivity(intent);
        } else {
            // The popup is built and shown on the UI thread because this method may be reached
            // from a listener callback.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPopupWindow(getAddBabies(babies));
                }
            });
        }
    }

    /**
     * Success also broadcasts a refresh event; both outcomes then continue the same way through
     * manageBindBabyResult.
     */
    private DeviceAndBabyManager.OnBindListener mBindListener = new DeviceAndBabyManager.OnBindListener() {
        @Override
        public void bindSuccess() {
            EventBus.getDefault().post(SyncEvent.REFRESH_DEVICE_AND_BABY);
            manageBindBabyResult();
        }

        @Override
        public void bindFailed(String error) {
            manageBindBabyResult();
        }
    };

    private void manageBindBabyResult() {
        if (mQrCodeWifiBoundBean == null) {
            return;
        }
        // A non-empty OTA list ends the flow here: the firmware dialog appears only when both
        // privacy preferences are set, otherwise nothing further happens, and the activity is not
        // finished in either case.
        if(mDevicePropBean != null){
            List<DeviceOtaInfoBean> otaInfoBeans = mDevicePropBean.getOtaVersion();
            if(!ObjectUtils.isEmpty(otaInfoBeans)){
                if (SharePreferencesUtils.getBooleanByKey("has_privacy_user")
                        && SharePreferencesUtils.getIntByKey("privacy_version") > 0) {
                    // Only the first OTA entry's version is shown in the dialog.
                    showFirmwareUpdateDialog(mQrCodeWifiBoundBean.getBoundDeviceId(), otaInfoBeans.get(0).getOtaVersion());
                }
                return;
            }
        }
        Intent intent = null;
        // A non-null social-welfare bean sends the user to the community guide with the completion
        // title; otherwise the main screen opens, and the hosting activity is finished either way.
        if (MainApplication.mSocialWelfareBean != null) {
            intent = new Intent("com.evrenor.ipen.view.COMMUNITYGUIDE");
            intent.putExtra("title", getString(R.string.title_connect_complete));
            intent.putExtra("type", 1);
        } else {
            intent = new Intent("com.evrenor.ipen.view.MAIN");
        }
        startActivity(intent);
        getActivity().finish();
    }

    private void queryDeviceProp(String deviceId) {
        DevicePropRequest request = new DevicePropRequest();
        request.setDeviceId(deviceId);
        mDevicePropTask = new DevicePropTask(request, this);
        mDevicePropTask.excute(getContext());
    }

    /**
     * Does nothing without a device id; the dialog is created once and its texts are set again on
     * every call.
     */
    private void showFirmwareUpdateDialog(final String deviceId, final String version) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        if (mFirmwareUpdateDialog == null) {
            mFirmwareUpdateDialog = new CustomMessageDialog(getContext(), new CustomMessageDialog.OnClickListener() {
                @Override
                public void onNegative() {
                    // Both buttons clear the field so a later call builds a fresh dialog;
                    // cancelling goes to the community guide, confirming opens the firmware
                    // upgrade screen for this device as type 8.
                    mFirmwareUpdateDialog = null;
                    Intent intent = new Intent("com.evrenor.ipen.view.COMMUNITYGUIDE");
                    intent.putExtra("title", getString(R.string.title_connect_complete));
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    getActivity().finish();
                }

                @Override
                public void onPositive() {
                    mFirmwareUpdateDialog = null;
                    Intent intent = new Intent("com.evrenor.ipen.view.FIRMWAREUPGRADE");
                    intent.putExtra("device_id", deviceId);
                    intent.putExtra("device_type", 8);
                    intent.putExtra("bind_device", true);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        }
        mFirmwareUpdateDialog.setTitle(getResources().getString(R.string.scan_firmware_title));
        String deviceName = getResources().getString(R.string.scan_firmware_device);
        mFirmwareUpdateDialog.setMessage(String.format(getResources().getString(R.string.scan_firmware_message),
                deviceName,
                version));
        mFirmwareUpdateDialog.setNegativeText(getResources().getString(R.string.cancel));
        mFirmwareUpdateDialog.setPositiveText(getResources().getString(R.string.scan_firmware_update));
        // Prevents a second show when the dialog is already on screen.
        if (!mFirmwareUpdateDialog.isShowing()) {
            mFirmwareUpdateDialog.show();
        }
    }

    /**
     * Stored and sent with the QR request; it must be set before that request runs in initData.
     */
    public void setWifiName(String wifiName) {
        mWifiName = wifiName;
    }

    public void setPassword(String password) {
        mPassword = password;
    }
}
