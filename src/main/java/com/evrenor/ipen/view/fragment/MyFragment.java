package com.evrenor.ipen.view.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.AddBabyBean;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.model.bean.DeviceBean;
import com.evrenor.ipen.model.bean.DeviceOtaInfoBean;
import com.evrenor.ipen.model.bean.DevicePropBean;
import com.evrenor.ipen.model.bean.DeviceStatusBean;
import com.evrenor.ipen.model.bean.UserInfoBean;
import com.evrenor.ipen.model.cache.UserCache;
import com.evrenor.ipen.model.database.dao.DeviceDao;
import com.evrenor.ipen.model.database.dao.MessageDetailDao;
import com.evrenor.ipen.model.database.dao.UserInfoDao;
import com.evrenor.ipen.model.event.DeviceActionEvent;
import com.evrenor.ipen.model.event.DeviceStatusEvent;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.manager.DeviceAndBabyManager;
import com.evrenor.ipen.model.manager.DeviceManager;
import com.evrenor.ipen.model.manager.LoginManager;
import com.evrenor.ipen.model.miot.MiDeviceManager;
import com.evrenor.ipen.model.network.request.DevicePropRequest;
import com.evrenor.ipen.model.network.request.ModifyMessageRecordsRequest;
import com.evrenor.ipen.model.network.request.QueryMessageInfoRequest;
import com.evrenor.ipen.model.network.response.DevicePropResponse;
import com.evrenor.ipen.model.network.task.DevicePropTask;
import com.evrenor.ipen.model.network.task.ModifyMessageRecordsTask;
import com.evrenor.ipen.model.network.task.QueryMessageInfoTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.activity.WebActivity;
import com.evrenor.ipen.view.adapter.AddBabyAdapter;
import com.evrenor.ipen.view.adapter.DeviceInfoAdapter;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.manager.glide.GlideCircleTransform;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.dialog.ModifyHostDialog;
import com.evrenor.ipen.view.widget.popupwindow.AddBabyPopupWindow;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.evrenor.ipen.view.widget.recycleview.HorizontalRecycleView;
import com.lihang.ShadowLayout;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.firmware.MiotFirmware;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile screen: shows login state, the bound device list with live status, unread message count,
 * and entry points to other screens; refreshes itself from SyncEvent, device status and firmware
 * events posted on EventBus.
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.scrollview_pull_to_refresh) PullToRefreshScrollView mRefreshScrollView;
    @BindView(R.id.user_head_img) ImageView mUserHead;
    @BindView(R.id.login_device_list_ll) LinearLayout mDeviceListLL;
    @BindView(R.id.baby_info_layout) ShadowLayout mBabyInfoShadow;
    @BindView(R.id.device_list_recyclerview) HorizontalRecycleView mDeviceList;
    @BindView(R.id.user_name) TextView mUserName;
    @BindView(R.id.view_order) TextView meOrder;
    @BindView(R.id.modify_ip_btn) TextView modifyIp;
    @BindView(R.id.me_notify_msg_view) TextView mNotifyMessageCount;
    @BindView(R.id.fragment_me_root_ll) LinearLayout mRoot;
    private DeviceInfoAdapter mDeviceInfoAdapter;
    private LoginManager mLoginManager;
    private Realm mUserRealm;
    private UserInfoBean mUserInfoBean;
    private DeviceAndBabyManager mDeviceAndBabyManager;
    private DeviceBean mCurClickedDeviceBean;
    private AddBabyPopupWindow mAddBabyPopupWindow;
    private CustomMessageDialog mLoginMiAccountDialog;
    private CustomMessageDialog mAddMiDeviceDialog;
    private boolean mHasMiDevice;
    private SharedPreferences mPreferences;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * Subscriber object registered in initListener and unregistered in onDestroyView; every
     * handler runs on the main thread, so it may touch views directly.
     */
    private Object eventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            // A full account refresh re-opens the user Realm first, because queryUserInfo and the
            // unread count read from it and the account may have changed since initData.
            if (event == SyncEvent.REFRESH_ACCOUNT) {
                showLoadingDialog();
                initRealm();
                if (checkLoginStatus()) {
                    queryDevices();
                    checkMiDevice();
                    queryUserInfo();
                    queryDeviceAndBaby();
                    // Message types 1 and 3 are queried separately; each call replaces
                    // messageInfoTask, so only the response of the last started query matches in
                    // onTaskSuccess.
                    queryRemoteMessage(1);
                    queryRemoteMessage(3);
                } else {
                    updateUnreadMessageCount();
                    hideLoadingDialog();
                }
            } else if (event == SyncEvent.REFRESH_DEVICE_AND_BABY) {
                queryDevices();
                checkMiDevice();
            } else if (event == SyncEvent.UNREAD_MESSAGE) {
                updateUnreadMessageCount();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DeviceStatusEvent event) {
            // Status events can arrive before the adapter exists or for a device not in the
            // current list; both cases are dropped.
            if (event != null && mDeviceInfoAdapter != null) {
                DeviceBean deviceBean = queryDeviceBean(mDeviceInfoAdapter.getItems(), event.getDeviceId());
                if (deviceBean == null) {
                    return;
                }
                deviceBean.setStatusBean(event.getDeviceStatusBean());
                mDeviceInfoAdapter.notifyDataSetChanged();
                // Each status update for a Mi device also triggers a firmware query, whose answer
                // comes back as a DeviceActionEvent of type QUERY_FW_VERSION.
                MiDeviceManager.getInstance().queryFwVersionInfo(event.getDeviceId());   // 查询小米sdk新固件
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DeviceActionEvent event) {
            if (MiDeviceManager.OperationType.QUERY_FW_VERSION == event.getOperationType()) {
                if (!event.isSuccess()) {
                    return;
                }
                Bundle bundle = event.getData();
                if (bundle == null) {
                    return;
                }
                AbstractDevice device = bundle.getParcelable("device");
                MiotFirmware firmware = bundle.getParcelable("ipen_fw_version_info");
                // No dialog is shown when the query failed, the bundle lacks either parcelable, or
                // the device already runs the latest firmware.
                if (device == null || firmware == null || firmware.isLatestVersion()) {
                    return;
                }
                // The firmware prompt is only offered once the privacy agreement has been accepted
                // and a positive privacy version stored; the same gate is used for third-party
                // devices in updateThirdDeviceProp.
                if (mDeviceInfoAdapter != null && SharePreferencesUtils.getBooleanByKey("has_privacy_user") && SharePreferencesUtils.getIntByKey("privacy_version") > 0) {
                    showFirmwareUpdateDialog(queryDeviceBean(mDeviceInfoAdapter.getItems(), device.getDeviceId()), firmware.getLatestVersion());
                }
            }
        }
    };
    private LoginManager.OnLoginListener mLoginListener = new LoginManager.OnLoginListener() {
        @Override
        public void onLoginSuccess(BaseResponse response) {
            // Posting REFRESH_ACCOUNT makes this fragment's own subscriber reload the Realm,
            // devices, user info and messages for the new account.
            EventBus.getDefault().post(SyncEvent.REFRESH_ACCOUNT);
            // 保存登陆方式
            SharePreferencesUtils.saveInt("logined_type", 1);
            queryDeviceAndBaby();
            hideLoadingDialog();
            ToastUtil.showMessage(R.string.login_success);
        }

        @Override
        public void onLoginFailed(String message) {
            ToastUtil.showMessage(message);
            hideLoadingDialog();
        }
    };
    private TokenResultListener mTokenListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String result) {
            // Only a result string carrying code 600000 is treated as a usable token; any other
            // success callback is ignored and the loading dialog stays up.
            if (!result.contains(String.valueOf(600000))) {
                return;
            }
            TokenRet tokenRet = JSON.parseObject(result, TokenRet.class);
            if (tokenRet == null) {
                return;
            }
            HashMap<String, String> loginData = new HashMap<>();
            // Quick login sends type 0 with no SMS code; the token is trimmed before use as
            // authCode.
            loginData.put("type", String.valueOf(0));
            loginData.put("isSmsCode", String.valueOf(0));
            String token = tokenRet.getToken().trim();
            loginData.put("authCode", token);
            mLoginManager.loginByQuick(false, loginData);
            mPhoneNumberAuthHelper.quitLoginPage();
            hideLoadingDialog();
        }

        @Override
        public void onTokenFailed(String result) {
            TokenRet tokenRet = JSON.parseObject(result, TokenRet.class);
            // Codes below 700000 fall back to the SMS-code login screen and detach this listener;
            // higher codes only close the auth page. parseInt throws if the code is not numeric.
            if (tokenRet != null && Integer.parseInt(tokenRet.getCode()) < 700000) { //低于700000错误码跳转验证码登录
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
                Intent intent = new Intent("com.evrenor.ipen.view.LOGIN");
                startActivity(intent);
                hideLoadingDialog();
            } else {
                mPhoneNumberAuthHelper.quitLoginPage();
            }
        }
    };
    private DeviceAndBabyManager.OnQueryListener mQueryListener = new DeviceAndBabyManager.OnQueryListener() {
        @Override
        public void querySuccess(boolean... maybeMiDeviceMaybeNo) {
            hideLoadingDialog();
            // The vararg may be empty, so the Mi-device flag is only updated when a first element
            // is present; otherwise the previous value is kept.
            if (!ObjectUtils.isOutOfBounds(maybeMiDeviceMaybeNo, 0)) {
                mHasMiDevice = maybeMiDeviceMaybeNo[0];
            }
            // Success is broadcast rather than handled here, so the device list is rebuilt through
            // the same path as a bind.
            EventBus.getDefault().post(SyncEvent.REFRESH_DEVICE_AND_BABY);
        }

        @Override
        public void queryFailed(String message) {
            hideLoadingDialog();
            LogUtils.i("Query device and baby failed.");
        }
    };
    private DeviceAndBabyManager.OnBindListener mBindListener = new DeviceAndBabyManager.OnBindListener() {
        @Override
        public void bindSuccess() {
            EventBus.getDefault().post(SyncEvent.REFRESH_DEVICE_AND_BABY);
        }

        @Override
        public void bindFailed(String message) {
            ToastUtil.showMessage(message);
        }
    };
    private PullToRefreshBase.OnRefreshListener mRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            queryUserInfo();
            queryDeviceAndBaby();
            // The refresh indicator is closed straight away; the queries it starts finish
            // asynchronously.
            mRefreshScrollView.onRefreshComplete();
        }
    };
    private CustomMessageDialog.OnClickListener mLoginMiAccountListener = new CustomMessageDialog.OnClickListener() {
        @Override
        public void onPositive() {
            // Re-authorising the Mi account logs in with type 1 and login mode 3; the
            // add-Mi-device dialog sends the same request.
            HashMap<String, String> loginData = new HashMap<>();
            loginData.put("type", String.valueOf(1));
            loginData.put("isSmsCode", String.valueOf(0));
            mLoginManager.login(false, 3, loginData);
        }

        @Override
        public void onNegative() {

        }
    };
    private AddBabyAdapter.OnItemClickListener mItemClickListener = new AddBabyAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, long baby) {
            // Position here is the item type set in getAddBabies: 2 binds an existing baby, 3 is
            // the trailing "create baby" entry.
            switch (position) {
                case 2:
                    if (mDeviceAndBabyManager != null && mCurClickedDeviceBean != null) {
                        Map<Object, Object> bindData = new HashMap<>();
                        bindData.put("deviceId", mCurClickedDeviceBean.getDeviceId());
                        bindData.put("babyId", baby);
                        bindData.put("deviceType", mCurClickedDeviceBean.getDeviceType());
                        mDeviceAndBabyManager.bindBaby(bindData, mBindListener);
                    }
                    break;
                case 3:
                    Intent createBaby = new Intent("com.evrenor.ipen.view.NEWBABY");
                    createBaby.putExtra("device_id", mCurClickedDeviceBean.getDeviceId());
                    createBaby.putExtra("device_type", mCurClickedDeviceBean.getDeviceType());
                    getActivity().startActivity(createBaby);
                    break;
                default:
                    break;
            }
            // The popup is dropped after any click so the next showPopupWindow builds a fresh one.
            if (mAddBabyPopupWindow != null) {
                mAddBabyPopupWindow.dismiss();
                mAddBabyPopupWindow = null;
            }
        }
    };
    private DeviceInfoAdapter.OnItemClickListener mDeviceItemClickListener = new DeviceInfoAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(DeviceBean bean) {
            mCurClickedDeviceBean = bean;
            clickDeviceItem();
        }
    };
    private CustomMessageDialog.OnClickListener mAddMiDeviceListener = new CustomMessageDialog.OnClickListener() {
        @Override
        public void onPositive() {
            HashMap<String, String> loginData = new HashMap<>();
            loginData.put("type", String.valueOf(1));
            loginData.put("isSmsCode", String.valueOf(0));
            mLoginManager.login(false, 3, loginData);
        }

        @Override
        public void onNegative() {

        }
    };
    private QueryMessageInfoTask messageInfoTask;
    private ModifyHostDialog modifyHostDialog;
    private CustomMessageDialog mFirmwareUpdateDialog;
    private boolean mShowUpdateFirmware;

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking starts in onPause and ends in onDestroy, not in onResume/onPause.
        MobclickAgent.onPageStart("myself");
        // Dialogs created from this fragment are dismissed and cleared when it pauses, so none
        // outlive the visible page; mShowUpdateFirmware is not reset, so the firmware prompt is
        // not shown again.
        if (modifyHostDialog != null) {
            modifyHostDialog.dismiss();
            modifyHostDialog = null;
        }
        if (mFirmwareUpdateDialog != null) {
            mFirmwareUpdateDialog.dismiss();
            mFirmwareUpdateDialog = null;
        }
        hideLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getContext(), "profile");
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Only the message query response is acted on; other tasks using this listener, such as
        // the message-records update, are ignored.
        if (isTaskMath(messageInfoTask, response)) {
            updateUnreadMessageCount();
        }
    }

    @Override
    public void onTaskError(String code, int action, String message) {
        super.onTaskError(code, action, message);
    }

    @Override
    protected void initView() {
        showLoadingDialog();
        mCenterText.setText(R.string.fragment_me_name);
        mRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRefreshScrollView.getRefreshableView().setBackgroundColor(Color.WHITE);
        mDeviceList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDeviceInfoAdapter = new DeviceInfoAdapter(getContext(), mDeviceItemClickListener);
        mDeviceList.setAdapter(mDeviceInfoAdapter);
        modifyIp.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mLoginManager = new LoginManager(getContext(), mLoginListener);
        mDeviceAndBabyManager = new DeviceAndBabyManager(getContext());
        // The default preferences hold the debug host read by onModifyIPEvent.
        mPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.getApplication());
        initRealm();
        if (checkLoginStatus()) {
            queryDevices();
            checkMiDevice();
            queryUserInfo();
            queryDeviceAndBaby();
        } else {
            hideLoadingDialog();
        }
        // Remote messages are queried even when logged out, unlike the account-refresh path.
        queryRemoteMessage(1);
        queryRemoteMessage(3);
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(eventListener);
        mRefreshScrollView.setOnRefreshListener(mRefreshListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(eventListener);
        if (mUserRealm != null) {
            mUserRealm.close();
            mUserRealm = null;
        }
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.quitLoginPage();
            mPhoneNumberAuthHelper = null;
        }
        if (mLoginMiAccountDialog != null) {
            mLoginMiAccountDialog.dismiss();
            mLoginMiAccountDialog = null;
        }
        if (mAddMiDeviceDialog != null) {
            mAddMiDeviceDialog.dismiss();
            mAddMiDeviceDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MobclickAgent.onPageEnd("myself");
    }

    @TargetApi(23)
    private boolean hasCameraPermission() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Below API 23 permissions are granted at install, so the check is true there; from 23 on
        // both camera and storage must be granted.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(getContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), permissions[1]) == PackageManager.PERMISSION_GRANTED) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    @TargetApi(23)
    private void requestCameraPermission() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Request code 4 identifies this camera/storage request in the permission result.
        ActivityCompat.requestPermissions(getActivity(), permissions, 4);
    }

    /**
     * On FileNotFoundException mUserRealm keeps its previous value, which may be null; readers
     * must handle a null Realm.
     */
    private void initRealm() {
        try {
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter initData method." + "FileNotFoundException: " + e);
        }
    }

    private boolean checkLoginStatus() {
        if (mLoginManager.isLogined()) {
            mBabyInfoShadow.setVisibility(View.VISIBLE);
            meOrder.setVisibility(View.VISIBLE);
            updateUnreadMessageCount();
            return true;
        } else {
            // Logged out: the header is reset and every device is removed from the adapter,
            // including the add-device entry.
            mUserHead.setImageDrawable(getResources().getDrawable(R.drawable.head_default_drawable));
            mUserName.setText(R.string.untapped_login_text);
            mBabyInfoShadow.setVisibility(View.GONE);
            meOrder.setVisibility(View.GONE);
            if (mDeviceInfoAdapter != null) {
                mDeviceInfoAdapter.removeItems(mDeviceInfoAdapter.getItems());
            }
        }
        return false;
    }

    private void queryDeviceAndBaby() {
        if (!mLoginManager.isLogined()) {
            hideLoadingDialog();
            return;
        }
        Map<String, String> clientInfo = new HashMap<>();
        // Only device types 4 and 8 and baby type 4 are requested; these are the types
        // clickDeviceItem and queryDevicesState handle.
        String deviceTypes = "4,8";
        clientInfo.put("deviceTypes", deviceTypes);
        clientInfo.put("babyTypes", "4");
        mDeviceAndBabyManager.queryDeviceAndBaby(clientInfo, mQueryListener);
    }

    private void queryUserInfo() {
        if (mUserRealm == null) {
            mUserInfoBean = null;
            mUserHead.setImageDrawable(getResources().getDrawable(R.drawable.head_default_drawable));
            mUserName.setText(R.string.untapped_login_text);
            return;
        }
        // findFirst returns null when no user row exists; copy then receives null.
        UserInfoDao userInfoDao = mUserRealm.where(UserInfoDao.class).findFirst();
        mUserInfoBean = new UserInfoBean();
        mUserInfoBean.copy(userInfoDao);
        if (mUserInfoBean == null) {
            mUserHead.setImageDrawable(getResources().getDrawable(R.drawable.head_default_drawable));
            mUserName.setText(R.string.untapped_login_text);
            return;
        }
        if (mLoginManager.isLogined()) {
            Glide.with(getContext()).load(mUserInfoBean.getHeadImg())
                    .placeholder(R.drawable.head_default_drawable)
                    .transform(new CenterCrop(), new GlideCircleTransform(getContext()))
                    .into(mUserHead);
            mUserName.setText(mUserInfoBean.getNickname());
        } else {
            mUserHead.setImageDrawable(getResources().getDrawable(R.drawable.head_default_drawable));
            mUserName.setText(R.string.untapped_login_text);
        }
    }

    private int queryUnreadMessage() {
        if (mUserRealm == null) {
            return 0;
        }
        RealmResults<MessageDetailDao> results = mUserRealm.where(MessageDetailDao.class).equalTo("isRead", Boolean.FALSE).findAll();
        // Counts messages whose isRead is false; 0 when the Realm could not be opened.
        return  ObjectUtils.isEmpty(results) ? 0 : results.size();
    }

    private void queryDevices() {
        synchronized (this) {
            List<DeviceDao> deviceDaos = DeviceManager.getInstance().query();
            List<DeviceBean> deviceBeans = new ArrayList<>();
            if (!ObjectUtils.isEmpty(deviceDaos)) {
                DeviceBean bean;
                for (DeviceDao deviceDao : deviceDaos) {
                    // Rows without a device id are skipped so every listed real device can be
                    // matched by id in later status updates.
                    if (deviceDao == null || TextUtils.isEmpty(deviceDao.getDeviceId())) {
                        continue;
                    }
                    bean = new DeviceBean();
                    bean.copy(deviceDao);
                    // The display name is looked up from the baby id, narrowed to int.
                    bean.setNickname(DeviceManager.getInstance().getDeviceName((int) bean.getBabyId()));
                    deviceBeans.add(bean);
                }
            }
            // 末尾添加一个用于添加设备的条目
            DeviceBean bean = new DeviceBean();
            bean.setDeviceType(3);
            deviceBeans.add(bean);
            // The list is published on the UI thread and status queries start only after the
            // adapter holds these beans, so status results can find them.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDeviceInfoAdapter != null) {
                        mDeviceInfoAdapter.setItems(deviceBeans);
                    }
                    queryDevicesState(deviceBeans);
                }
            });
        }
    }

    private DeviceBean queryDeviceBean(List<DeviceBean> beanList, String deviceId) {
        synchronized (this) {
            if (!ObjectUtils.isEmpty(beanList)) {
                for (DeviceBean b : beanList) {
                    if (b == null) {
                        continue;
                    }
                    // Calls equals on the bean's id; the trailing add-device entry has no id set,
                    // so a lookup that reaches it depends on getDeviceId not returning null.
                    if (b.getDeviceId().equals(deviceId)) {
                        return b;
                    }
                }
            }
        }
        return null;
    }

    private void queryDevicesState(List<DeviceBean> deviceBeans) {
        if (ObjectUtils.isEmpty(deviceBeans)) {
            return;
        }
        for (final DeviceBean bean : deviceBeans) {
            if (bean == null) {
                continue;
            }
            int deviceType = bean.getDeviceType();
            switch (deviceType) {
                // Type 4 status is fetched through the Mi SDK and returns as a DeviceStatusEvent;
                // type 8 goes to the server and is applied in the callback below.
                case 4:   // 小米拍读笔
                    MiDeviceManager.getInstance().queryDeviceStatus(bean.getDeviceId());
                    break;
                case 8:  // 第三方
                    DevicePropRequest devicePropRequest = new DevicePropRequest();
                    devicePropRequest.setDeviceId(bean.getDeviceId());
                    DevicePropTask devicePropTask = new DevicePropTask(devicePropRequest, new IResponseListener() {
                        @Override
                        public void onTaskSuccess(BaseResponse response) {
                            hideLoadingDialog();
                            // Results arriving while the fragment is hidden are discarded and not
                            // stored.
                            if (!isVisible()) {
                                return;
                            }
                            DevicePropResponse devicePropResponse = (DevicePropResponse) response;
                            DevicePropBean devicePropBean = devicePropResponse.getData();
                            updateThirdDeviceProp(bean.getDeviceId(), devicePropBean);
                        }

                        @Override
                        public void onTaskError(String code, int action, String message) {
                            hideLoadingDialog();
                        }
                    });
                    devicePropTask.excute(getContext());
                    break;
                default:
                    break;
            }
        }
    }

    private void queryRemoteMessage(int type) {
        QueryMessageInfoRequest infoRequest = new QueryMessageInfoRequest();
        infoRequest.setType(type);
        messageInfoTask = new QueryMessageInfoTask(infoRequest, this);
        messageInfoTask.excute(getContext());
    }

    private void updateThirdDeviceProp(String deviceId, DevicePropBean bean) {
        if (TextUtils.isEmpty(deviceId) || bean == null) {
            return;
        }
        if (mDeviceInfoAdapter != null) {
            List<DeviceBean> beanList = mDeviceInfoAdapter.getItems();
            if (ObjectUtils.isEmpty(beanList)) {
                return;
            }
            for (final DeviceBean b : beanList) {
                if (b == null) {
                    continue;
                }
                // The fresh status, battery and MAC replace the old values and are written back to
                // the local device store.
                if (deviceId.equals(b.getDeviceId())) {
                    DeviceStatusBean s = new DeviceStatusBean();
                    s.setOnline(bean.getIsOnline());
                    s.setBattery(bean.getBattery());
                    b.setStatusBean(s);
                    b.setMac(bean.getMac());
                    List<DeviceOtaInfoBean> otaInfo = bean.getOtaVersion();
                    if (!ObjectUtils.isEmpty(otaInfo) &&
                            SharePreferencesUtils.getBooleanByKey("has_privacy_user") &&
                            SharePreferencesUtils.getIntByKey("privacy_version") > 0) {
                        // Only the first OTA entry's version is shown.
                        showFirmwareUpdateDialog(b, otaInfo.get(0).getOtaVersion());
                    }
                    DeviceDao deviceDao = new DeviceDao(b);
                    DeviceManager.getInstance().update(deviceDao);
                }
            }
            mDeviceInfoAdapter.notifyDataSetChanged();
        }
    }

    private void updateUnreadMessageCount() {
        int unreadCount = queryUnreadMessage();
        // A count of 0 hides the badge without collapsing layout and tells the server the
        // new-message count is 0.
        if (unreadCount > 0) {
            mNotifyMessageCount.setVisibility(View.VISIBLE);
            mNotifyMessageCount.setText(String.valueOf(unreadCount));
        } else {
            mNotifyMessageCount.setVisibility(View.INVISIBLE);
            modifyMessageRecords();
        }
    }

    private void modifyMessageRecords() {
        ModifyMessageRecordsRequest recordsRequest = new ModifyMessageRecordsRequest();
        recordsRequest.setNewMsgCount(0);
        ModifyMessageRecordsTask task = new ModifyMessageRecordsTask(recordsRequest, this);
        task.excute(getContext());
    }

    private void showFirmwareUpdateDialog(final DeviceBean device, String version) {
        if (device == null) {
            return;
        }
        if (mFirmwareUpdateDialog == null) {
            mFirmwareUpdateDialog = new CustomMessageDialog(getContext(), new CustomMessageDialog.OnClickListener() {
                @Override
                public void onPositive() {
                    Intent intent = new Intent("com.evrenor.ipen.view.FIRMWAREUPGRADE");
                    intent.putExtra("device_id", device.getDeviceId());
                    intent.putExtra("device_type", device.getDeviceType());
                    startActivity(intent);
                    mFirmwareUpdateDialog = null;
                }

                @Override
                public void onNegative() {
                    mFirmwareUpdateDialog = null;
                }
            });
            mFirmwareUpdateDialog.setTitle(getResources().getString(R.string.dialog_title_upgrade_firmware));
            // Type 8 is labelled as one model name and every other type as the other.
            String deviceName = device.getDeviceType() == 8 ? getResources().getString(R.string.ipen_s2) : getResources().getString(R.string.ipen_s1);
            mFirmwareUpdateDialog.setMessage(String.format(getResources().getString(R.string.firmware_update_msg), deviceName, version));
            mFirmwareUpdateDialog.setNegativeText(getResources().getString(R.string.cancelButton));
            mFirmwareUpdateDialog.setPositiveText(getResources().getString(R.string.firmware_update_title));
        }
        // The dialog is built once with the first device and version passed in; later calls while
        // it exists only try to show it, and mShowUpdateFirmware allows at most one showing per
        // fragment instance.
        if (!mFirmwareUpdateDialog.isShowing() && !mShowUpdateFirmware) {
            mFirmwareUpdateDialog.show();
            mShowUpdateFirmware = true;
        }
    }

    /**
     * Prompts Mi re-authorisation only when no Mi token is stored, the user has a Xiaomi id and
     * the last query reported a Mi device.
     */
    private void checkMiDevice() {
        String accessToken = SharePreferencesUtils.getStringByKey("mi_code");
        String miId = mUserInfoBean != null ? mUserInfoBean.getXiaomiId() : null;
        boolean hasMiId = !TextUtils.isEmpty(miId);
        if (TextUtils.isEmpty(accessToken)) {
            if (hasMiId && mHasMiDevice) {
                showLoginMiAccountDialog();
            }
        }
    }

    private void showLoginMiAccountDialog() {
        if (mLoginMiAccountDialog == null) {
            mLoginMiAccountDialog = new CustomMessageDialog(getContext(), mLoginMiAccountListener);
        }
        mLoginMiAccountDialog.setMessage(R.string.mi_account_expired_message);
        mLoginMiAccountDialog.setPositiveText(R.string.mi_re_authorization);
        mLoginMiAccountDialog.setNegativeText(R.string.cancelButton);
        if (!mLoginMiAccountDialog.isShowing()) {
            mLoginMiAccountDialog.show();
        }
    }

    private void showAddMiDeviceDialog() {
        if (mAddMiDeviceDialog == null) {
            mAddMiDeviceDialog = new CustomMessageDialog(getContext(), mAddMiDeviceListener);
        }
        mAddMiDeviceDialog.setMessage(R.string.mi_account_added_message);
        mAddMiDeviceDialog.setPositiveText(R.string.mi_re_authorization);
        mAddMiDeviceDialog.setNegativeText(R.string.cancelButton);
        if (!mAddMiDeviceDialog.isShowing()) {
            mAddMiDeviceDialog.show();
        }
    }

    private void clickDeviceItem() {
        if (mCurClickedDeviceBean == null) {
            return;
        }
        // 设备未绑定宝宝
        if (!TextUtils.isEmpty(mCurClickedDeviceBean.getDeviceId()) && mCurClickedDeviceBean.getBabyId() <= 0) {
            bindBaby(mCurClickedDeviceBean.getDeviceId(), mCurClickedDeviceBean.getDeviceType());

            return;
        }

        switch (mCurClickedDeviceBean.getDeviceType()) {
            case 4:
                String miAccessToken = SharePreferencesUtils.getStringByKey("mi_code");
                // Opening a Mi device needs a stored Mi token; without one the user is asked to
                // authorise first.
                if (TextUtils.isEmpty(miAccessToken)) {
                    showAddMiDeviceDialog();
                } else {
                    Intent intent = new Intent("com.evrenor.ipen.view.DEVICEDETAIL");
                    intent.putExtra("device_tag", mCurClickedDeviceBean);
                    startActivity(intent);
                }
                break;
            case 8:  // 第三方设备
                Intent intent = new Intent("com.evrenor.ipen.view.DEVICEDETAIL");
                intent.putExtra("device_tag", mCurClickedDeviceBean);
                startActivity(intent);
                break;
            default:
                Intent addDeviceIntent = new Intent("com.evrenor.ipen.view.ADDDEVICE");
                startActivity(addDeviceIntent);
                break;
        }

    }

    private void bindBaby(String deviceId, int deviceType) {
        // With no unbound babies the user goes straight to creating one; otherwise a picker lists
        // them.
        List<BabyInfoBean> babyInfoBeans = mDeviceAndBabyManager.queryUnbindBabies(deviceType);
        if (ObjectUtils.isEmpty(babyInfoBeans)) {
            Intent newBabyIntent = new Intent("com.evrenor.ipen.view.NEWBABY");
            newBabyIntent.putExtra("device_id", deviceId);
            newBabyIntent.putExtra("device_type", deviceType);
            startActivity(newBabyIntent);
        } else {
            showPopupWindow(getAddBabies(babyInfoBeans));
        }
    }

    private void showPopupWindow(List<AddBabyBean> addBabyBeans) {
        if (mAddBabyPopupWindow == null) {
            mAddBabyPopupWindow = new AddBabyPopupWindow(getActivity(), mItemClickListener);
        }
        mAddBabyPopupWindow.setFocusable(true);
        mAddBabyPopupWindow.setOutsideTouchable(true);
        mAddBabyPopupWindow.setData(addBabyBeans);
        if (!mAddBabyPopupWindow.isShowing()) {
            mAddBabyPopupWindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    private List<AddBabyBean> getAddBabies(List<BabyInfoBean> babies) {
        if (ObjectUtils.isEmpty(babies)) {
            return null;
        }

        String tips;
        List<AddBabyBean> beans = new ArrayList<>();
        for (BabyInfoBean baby : babies) {
            if (baby == null) {
                continue;
            }
            if (TextUtils.isEmpty(baby.getDeviceId())) {
                tips = getString(R.string.no_bind);
            } else {
                tips = getString(R.string.have_bind);
            }
            beans.add(new AddBabyBean(baby.getId(), baby.getNickname(), tips, 2));
        }

        // A trailing type-3 entry with id 0 is the "create new baby" choice handled in
        // mItemClickListener.
        beans.add(new AddBabyBean(0, "", "", 3));

        return beans;
    }

    private void checkLaunchMode() {
        String licenseFeature = SharePreferencesUtils.getStringByKey("wisdom_read_license");
        Intent intent;
        // Without a stored license the scan screen opens first; with one the reading screen opens
        // directly.
        if (TextUtils.isEmpty(licenseFeature)) {
            intent = new Intent("com.evrenor.ipen.view.QRCODESCAN");
        } else {
            intent = new Intent("com.evrenor.ipen.view.WISDOMREAD");
        }
        startActivity(intent);
    }

    @OnClick(R.id.view_account)
    public void onAccountEvent() {
        if (mLoginManager == null) {
            return;
        }
        if (mLoginManager.isLogined()) {
            Intent intent = new Intent("com.evrenor.ipen.view.USERINFO");
            startActivity(intent);
        } else {
            showLoadingDialog();
            // Quick phone-number login is started only when logged out; the helper is kept so
            // onDestroyView can close its page.
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getContext(), mTokenListener);
            mLoginManager.callLoginQuick(mPhoneNumberAuthHelper, false);
            MobclickAgent.onEvent(getContext(), "profile_login");
        }
    }

    @OnClick(R.id.baby_info_layout)
    public void onBabyInfoEvent() {
        Intent intent = new Intent("com.evrenor.ipen.view.BABYINFO");
        startActivity(intent);
    }

    @OnClick(R.id.me_store)
    public void onShoppingStoreEvent() {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("h5_url", "https://shop.example/v2/feature/home");
        startActivity(intent);
    }

    @OnClick(R.id.view_order)
    public void onOrderEvent() {
        Intent intent = new Intent(getContext(), WebActivity.class);
        StringBuffer sb = new StringBuffer();
        sb.append("https://h5.youzan.com/v2/orders/all");
        sb.append("?kdt_id=");
        sb.append("YOUR_KDT_ID");
        intent.putExtra("h5_url", sb.toString());
        startActivity(intent);
    }

    @OnClick(R.id.me_notify_msg_view)
    public void onNotifyMessageEvent() {
        // Opening the message centre resets the cached unread count to 0.
        UserCache.getInstance().setUnReadUserMessage(0);
        Intent intent = new Intent("com.evrenor.ipen.view.MESSAGECENTER");
        startActivity(intent);
    }

    @OnClick(R.id.setting)
    public void onSettingEvent() {
        Intent intent = new Intent("com.evrenor.ipen.view.SETTING");
        startActivity(intent);
    }

    @OnClick(R.id.wisdom_read_launch)
    public void onWisdomReadEvent() {
        if (hasCameraPermission()) {
            checkLaunchMode();
        } else {
            requestCameraPermission();
        }
    }

    @OnClick(R.id.view_contact)
    public void onCustomerPhoneEvent() {
        Intent intent = new Intent("com.evrenor.ipen.view.CONTACT");
        startActivity(intent);
    }

    @OnClick(R.id.modify_ip_btn)
    public void onModifyIPEvent() {
        if (modifyHostDialog == null) {
            modifyHostDialog = new ModifyHostDialog(getContext());
        }
        modifyHostDialog.setNegativeText(R.string.cancelButton);
        modifyHostDialog.setPositiveText(R.string.confirm_text);
        // A saved debug host, if any, pre-fills the dialog and positions the selection on it.
        String savedHost = mPreferences.getString("debug_http_host", null);
        if (!TextUtils.isEmpty(savedHost)) {
            modifyHostDialog.setHost(savedHost);
            modifyHostDialog.setSelection(savedHost);
        }
        if (!modifyHostDialog.isShowing()) {
            modifyHostDialog.show();
        }
    }

    @OnClick(R.id.teach_instruction)
    public void onTeachInstruction() {
        Intent intent = new Intent("com.evrenor.ipen.view.WEB");
        intent.putExtra("h5_url", "http://instruction.example/instruction/study_instructions/src/scanpen3.html");
        startActivity(intent);
    }

}
