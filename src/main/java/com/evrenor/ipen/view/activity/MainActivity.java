/*
 * Hosts the app's home screen: a two-page pager under a four-icon tab bar, where two icons switch
 * pages and two open other screens. On start it builds the local UI, then asks the server for the
 * privacy-policy version. It either shows a consent dialog or, once consent is on record,
 * schedules the app version check. The version response can show an upgrade dialog and passes the
 * rn info to UpgradeManager. Completed downloads come back through the Aria listener and are
 * matched by MD5 either to install an APK or to unzip a bundle. Consent state lives in shared
 * preferences under has_privacy_user and privacy_version.
 */
package com.evrenor.ipen.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.MD5Util;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.AppVersionBean;
import com.evrenor.ipen.model.bean.CheckPrivacyResultBean;
import com.evrenor.ipen.model.bean.ReactNativeVersionBean;
import com.evrenor.ipen.model.bean.WelfareBean;
import com.evrenor.ipen.model.cache.AudioCache;
import com.evrenor.ipen.model.cache.DeviceCache;
import com.evrenor.ipen.model.cache.UserCache;
import com.evrenor.ipen.model.database.dao.WelfareDao;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.manager.BabyManager;
import com.evrenor.ipen.model.manager.DeviceManager;
import com.evrenor.ipen.model.manager.download.UpgradeManager;
import com.evrenor.ipen.model.network.request.CheckAppVersionRequest;
import com.evrenor.ipen.model.network.request.CheckPrivacyRequest;
import com.evrenor.ipen.model.network.response.CheckAppVersionResponse;
import com.evrenor.ipen.model.network.response.CheckPrivacyResponse;
import com.evrenor.ipen.model.network.task.CheckAppVersionTask;
import com.evrenor.ipen.model.network.task.CheckPrivacyTask;
import com.evrenor.ipen.model.task.UnzipFileTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.PackageUtils;
import com.evrenor.ipen.utils.PathUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.HomeViewPagerAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.fragment.IPenFragment;
import com.evrenor.ipen.view.fragment.MyFragment;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.handler.WeakHandler;
import com.evrenor.ipen.view.widget.dialog.PrivacyUserDialog;
import com.evrenor.ipen.view.widget.dialog.UpgradeDialog;
import com.evrenor.ipen.view.widget.viewpager.ConfigureSlideViewPager;
import com.miot.api.MiotManager;
import com.umeng.commonsdk.UMConfigure;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * the main page
 */
public class MainActivity extends BaseActivity {

    /**
     * Milliseconds that loadRemoteData waits before posting its message to mWeakHandler.
     */
    private static final int CHECK_VERSION_DELAY = 1000; //检查app版本延时
    /**
     * The list order gives the tab index that switchTab uses: 0 home, 1 discovery, 2 wisdom read,
     * 3 me.
     */
    @BindViews({R.id.tab_home_page, R.id.tab_discovery, R.id.tab_wisdom_read, R.id.tab_me})
    List<View> mTabs;
    @BindView(R.id.tab_home_page) ImageView mTabHomePage;
    @BindView(R.id.tab_discovery) ImageView mTabDiscovery;
    @BindView(R.id.tab_wisdom_read) ImageView mTabWisdomRead;
    @BindView(R.id.tab_me) ImageView mTabMe;
    @BindView(R.id.view_pager) ConfigureSlideViewPager mViewPager;
    @BindView(R.id.rl_tab) RelativeLayout mTabRL;
    @BindView(R.id.message_count) TextView messageCount;
    /** the fragment adapter */
    private HomeViewPagerAdapter mViewPagerAdapter;
    /** the fragment collection */
    private List<BaseFragment> mFragments;
    /** the current tab's index */
    private int mCurrentIndex = -1;
    /** the time to exit */
    private long mExitTime;
    /** the remote config url */
    private String mConfigUrl;
    private String mFromUrl;
    private UpgradeManager mUpgradeManager;
    private AppVersionBean mVersionBean;
    private WeakHandler mWeakHandler;
    private UpgradeDialog mUpgradeDialog;
    private CheckAppVersionTask mCheckAppVersionTask;
    private Realm mGlobalRealm;//global database
    /**
     * Opens links from the consent dialog in the web screen. The user-agreement link prefers the
     * URL from the server's privacy result and falls back to a fixed page when that result or its
     * URL is missing.
     */
    private PrivacyUserDialog.PrivacyListener mPrivacyListener = new PrivacyUserDialog.PrivacyListener() {
        @Override
        public void onAgreement() {
            Intent intent = new Intent("com.evrenor.ipen.view.WEB");
            intent.putExtra("h5_url", checkPrivacyResultBean != null && !TextUtils.isEmpty(checkPrivacyResultBean.getUser_url()) ?
                    checkPrivacyResultBean.getUser_url() : "http://m.vendor.example/ipen_service_tips.html");
            startActivity(intent);
        }

        @Override
        public void onPolicy() {
            Intent intent = new Intent("com.evrenor.ipen.view.WEB");
            intent.putExtra("h5_url", "http://media.vendor.example/privacy/ipen_privacy.html");
            startActivity(intent);
        }
    };
    /**
     * Accepting calls UMConfigure.init, stores consent with the server's version so later checks
     * compare against it, posts REFRESH_PRIVACY_STATUS and schedules the version check. Declining
     * stores version 0 and removes the saved user token, so the dialog shows again on the next
     * privacy response. It then rebuilds the local UI.
     */
    private PrivacyUserDialog.ClickListener mClickListener = new PrivacyUserDialog.ClickListener() {
        @Override
        public void onPositive() {
            if (mPrivacyUserDialog != null) {
                mPrivacyUserDialog.dismiss();
            }
            UMConfigure.init(MainActivity.this, UMConfigure.DEVICE_TYPE_PHONE, "");
            SharePreferencesUtils.saveBoolean("has_privacy_user", true);
            SharePreferencesUtils.saveInt("privacy_version", newPrivacyVersionCode);
            EventBus.getDefault().post(SyncEvent.REFRESH_PRIVACY_STATUS);
            loadRemoteData();
        }

        @Override
        public void onNegative() {
            if (mPrivacyUserDialog != null) {
                mPrivacyUserDialog.dismiss();
            }
            SharePreferencesUtils.saveBoolean("has_privacy_user", false);
            SharePreferencesUtils.saveInt("privacy_version", 0);
            SharePreferencesUtils.clearObjByKey("jqd_user_token");
            loadLocalData();
        }
    };
    private CheckPrivacyTask mCheckPrivacyTask;
    private CheckPrivacyResultBean checkPrivacyResultBean;
    /**
     * Privacy version from the last server response; it stays 0 if that response carried no data.
     */
    private int newPrivacyVersionCode;
    private PrivacyUserDialog mPrivacyUserDialog;

    @Override
    protected int getViewId() {
        return R.layout.view_home;
    }

    /**
     * Resets the configuration to defaults on every call, which puts font scale back at 1, so text
     * size does not follow the system setting.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }

    /**
     * init view
     */
    @Override
    protected void initView() {

    }

    /**
     * listener
     */
    @Override
    protected void initListener() {
        // Registering makes the download proxy deliver onTaskComplete to this activity; onDestroy
        // unregisters it.
        Aria.download(this).register();
        EventBus.getDefault().register(mEventListener);
    }

    /**
     * init data
     */
    @Override
    protected void initData() {
        // The local UI must be built first, because it creates mWeakHandler and mUpgradeManager,
        // which the privacy and version responses use later.
        loadLocalData();
        CheckPrivacyRequest request = new CheckPrivacyRequest();
        mCheckPrivacyTask = new CheckPrivacyTask(request, this);
        mCheckPrivacyTask.excute(this);
    }

    /**
     * back press
     */
    @Override
    public void onBackPressed() {
        // mExitTime starts at 0, so the first press always shows the hint. A second press within
        // 1000 ms exits: a press 600 ms after the hint exits, while one 1500 ms after shows the
        // hint again and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 1000) {
            ToastUtil.showMessage(R.string.exit_hint);
            mExitTime = System.currentTimeMillis();
        } else {
            MainApplication.getApplication().exit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * destroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from initListener and releases the global Realm and the device
        // and baby managers.
        EventBus.getDefault().unregister(mEventListener);
        AudioCache.getInstance().clear();
        Aria.download(this).unRegister();
        if (mGlobalRealm != null) {
            mGlobalRealm.close();
            mGlobalRealm = null;
        }
        DeviceManager.getInstance().close();
        BabyManager.getInstance().close();
    }

    /**
     * task success
     * @param baseResponse the result
     */
    @Override
    public void onTaskSuccess(BaseResponse baseResponse) {
        // Responses that arrive while the activity is finishing are dropped, so no dialog opens on
        // a closing window.
        if(isFinishing()){
            return;
        }
        // The upgrade prompt needs a newer server version code and also accepted consent with a
        // stored version above 0. For example, installed 12, server 13 and consent version 2 shows
        // it. The rn info is passed on whether or not the prompt shows.
        if (isTaskMath(mCheckAppVersionTask, baseResponse)) {
            mVersionBean = ((CheckAppVersionResponse) baseResponse).getData();
            if (mVersionBean != null) {
                int currentVersionCode = PackageUtils.getVersionCode(this);
                if (currentVersionCode < mVersionBean.getVersionCode() && SharePreferencesUtils.getBooleanByKey("has_privacy_user") && SharePreferencesUtils.getIntByKey("privacy_version") > 0) {
                    showUpgradeDialog();
                }
                mUpgradeManager.upgradeReactNative(mVersionBean.getRn());// update rn
            }

        } else if (isTaskMath(mCheckPrivacyTask, baseResponse)) {
            checkPrivacyResultBean = ((CheckPrivacyResponse) baseResponse).getData();
            if (checkPrivacyResultBean != null) {
                newPrivacyVersionCode = checkPrivacyResultBean.getVersion();
            }
            // The dialog is built once and reused on later privacy responses.
            if (mPrivacyUserDialog == null) {
                mPrivacyUserDialog = new PrivacyUserDialog(MainActivity.this, mPrivacyListener, mClickListener, checkPrivacyResultBean);
            }
            boolean hasUser = SharePreferencesUtils.getBooleanByKey("has_privacy_user");
            int version = SharePreferencesUtils.getIntByKey("privacy_version");
            // With no consent on record, the dialog shows. With consent but a stored version of 0
            // or below the server's (stored 2, server 3), it also shows. Otherwise (stored 3,
            // server 3) the version check is scheduled directly.
            if (!hasUser) {
                if (mPrivacyUserDialog != null && !mPrivacyUserDialog.isShowing()) {
                    mPrivacyUserDialog.show();
                }
            } else {
                if (version == 0 || version < newPrivacyVersionCode) {
                    if (mPrivacyUserDialog != null && !mPrivacyUserDialog.isShowing()) {
                        mPrivacyUserDialog.show();
                    }
                } else {
                    loadRemoteData();
                }
            }
        }
    }

    /**
     * task error
     *
     * @param errorInfo the error info
     * @param errorCode the error code
     * @param method    the method
     */
    @Override
    public void onTaskError(String errorInfo, int errorCode, String method) {
    }

    /**
     * Runs from initData and again after consent is declined, so the fragment list is cleared and
     * a new adapter, upgrade manager and handler are created each time.
     */
    private void loadLocalData() {
        initRealm();
        int index = 0; //default home page
        Intent intent = getIntent();
        if(intent != null){
            // Falls back to tab 0 when the launching intent has no such extra.
            index = intent.getIntExtra("home_page_tab_position", 0);
            mConfigUrl = intent.getStringExtra("config_url");
            mFromUrl = intent.getStringExtra("from_url");
        }
        if(mFragments == null){
            mFragments = new ArrayList<>();
        }else{
            mFragments.clear();
        }
        mFragments.add(new IPenFragment());
        mFragments.add(new MyFragment());
        mViewPagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.setFragments(mFragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit of 2 keeps both pages alive while switching.
        mViewPager.setOffscreenPageLimit(2);
        switchTab(index);
        updateBottomTab();

        mUpgradeManager = new UpgradeManager(this);
        mWeakHandler = new WeakHandler(this);
    }

    /**
     * Posts message 0 after CHECK_VERSION_DELAY. It needs mWeakHandler, which only loadLocalData
     * creates.
     */
    private void loadRemoteData() {
        mWeakHandler.sendEmptyMessageDelayed(0, CHECK_VERSION_DELAY);
    }

    /**
     * A failure only logs and leaves mGlobalRealm null; hasUnreadWelfare and onDestroy both check
     * for that.
     */
    private void initRealm() {
        try {
            mGlobalRealm = MainApplication.getApplication().getGlobalRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter initData method.FileNotFoundException: " + e);
        }
    }

    /**
     * Only indices 0 and 3 change the selected tab and page. Indices 1 and 2 start another screen
     * and leave mCurrentIndex as it was. Passing the current index does nothing.
     */
    private void switchTab(int index) {
        if (mCurrentIndex == index) {
            return;
        }
        switch (index) {
            case 0:
                if (mCurrentIndex >= 0) {
                    mTabs.get(mCurrentIndex).setSelected(false);
                }
                mCurrentIndex = index;
                mTabs.get(mCurrentIndex).setSelected(true);
                mViewPager.setCurrentItem(mCurrentIndex);
                break;
            case 3:
                if (mCurrentIndex >= 0) {
                    mTabs.get(mCurrentIndex).setSelected(false);
                }
                mCurrentIndex = index;
                mTabs.get(mCurrentIndex).setSelected(true);
                // Only two pages exist, so tab 3 maps to page 3 - 2 = 1, the second fragment.
                mViewPager.setCurrentItem(mCurrentIndex - 2);
                break;
            case 1:
                gotoPictureBook();
                break;
            case 2:
                checkLaunchMode();
                break;
        }
    }

    private void gotoPictureBook() {
        Intent intent = new Intent("com.evrenor.ipen.view.WEB");
        intent.putExtra("h5_url", "https://shop.vendor.example/v2/feature/picture-book");
        startActivity(intent);
    }

    private void checkLaunchMode() {
        Intent intent;
        // A stored licence opens the reading screen; with none, the QR scanner opens instead.
        String wisdomLicenceID = SharePreferencesUtils.getStringByKey("wisdom_read_license");
        if (TextUtils.isEmpty(wisdomLicenceID)) {//未绑定过绑读图标
            intent = new Intent("com.evrenor.ipen.view.QRCODESCAN");
        } else {
            intent = new Intent("com.evrenor.ipen.view.WISDOMREAD");
        }
        startActivity(intent);
    }

    private void updateBottomTab() {
        // The tab bar shows only when the intent carried neither config_url nor from_url.
        if (TextUtils.isEmpty(mConfigUrl) && TextUtils.isEmpty(mFromUrl)) {
            mTabRL.setVisibility(View.VISIBLE);
        } else {
            mTabRL.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkVersion(){
        // When offline, shows the error and closes any loading dialog instead of sending the
        // request.
        if(!NetworkKit.isNetworkAvailable(this)){
            ToastUtil.showMessage(R.string.network_error);
            hideLoadingDialog();
            return;
        }
        CheckAppVersionRequest request = new CheckAppVersionRequest();
        // Sends the installed version code; onTaskSuccess handles the reply.
        request.setVersionCode(PackageUtils.getVersionCode(this));
        mCheckAppVersionTask = new CheckAppVersionTask(request, this);
        mCheckAppVersionTask.excute(this);
    }

    private void showUpgradeDialog(){
        // Without a package URL there is nothing to download, so no dialog is shown.
        if(TextUtils.isEmpty(mVersionBean.getPackUrl())){
            return;
        }
        // Created once and made non-cancelable, so the user has to pick a button. Version, text
        // and colour are refreshed from mVersionBean on every call.
        if(mUpgradeDialog == null){
            mUpgradeDialog = new UpgradeDialog(this, new UpgradeDialog.OnDialogClickListener() {

                @Override
                public void onPositive() {
                    // Without storage permission, a request is made instead, and the download
                    // starts from onRequestPermissionsResult under code 1.
                    if(hasPermission()){
                        MiotManager.getInstance().enableLog(false);
                        upgrade(mVersionBean);
                    }else{
                        requestPermission();
                    }
                }

                @Override
                public void onNegative() {
                    // Declining a forced update (isForce 1) exits the app; for other values
                    // nothing else happens here.
                    if (mVersionBean.getIsForce() == 1) {
                        MainApplication.getApplication().exit();
                    }
                }
            });
            mUpgradeDialog.setCanceledOnTouchOutside(false);
            mUpgradeDialog.setCancelable(false);
        }
        mUpgradeDialog.setVersion(mVersionBean.getAppVersion());
        mUpgradeDialog.setContent(mVersionBean.getDescription());
        mUpgradeDialog.setBtnColor(UserCache.getInstance().isGirl());
        if(!mUpgradeDialog.isShowing()){
            mUpgradeDialog.show();
        }
    }

    private void upgrade(AppVersionBean data){
        if (ObjectUtils.isEmpty(data) || TextUtils.isEmpty(data.getPackUrl())) {
            return;
        }
        mUpgradeManager.upgrade(data);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasPermission(){
        // Below API 23 permissions are granted at install, so the result is true. At 23 and above,
        // only a granted storage permission gives true.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                return true;
            }
        }else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return;
        }
        // Request code 1 routes the result to the upgrade branch of onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasCameraPermission(){
        // Wisdom read needs both camera and storage at API 23 and above; below that this always
        // gives true.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true;
        }else if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermission(){
        // Request code 4 routes the result to the branch that opens tab 2.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Each branch decides on grantResults[0] only, which for code 4 is the camera entry. An
        // empty array counts as denied and shows the prompt.
        switch(requestCode){
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MiotManager.getInstance().enableLog(false);
                    upgrade(mVersionBean);
                }else{
                    ToastUtil.showMessage(R.string.permission_prompt);
                }
                break;
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    switchTab(2);
                }else{
                    ToastUtil.showMessage(R.string.permission_prompt);
                }
                break;
        }
    }

    /**
     * Called through the download proxy for each completed task that passes its key filter.
     */
    @Download.onTaskComplete
    protected void onTaskComplete(DownloadTask task) {
        manageDownResult(task);
    }

    /**
     * The same file is checked against both hashes from the last version response. A match with
     * the package hash installs it as an APK. A match with the rn hash unzips it into the
     * react-native-bundle cache folder. Without mVersionBean there is nothing to compare, so the
     * download is ignored.
     */
    private void manageDownResult(DownloadTask task) {
        if (ObjectUtils.isEmpty(task)) {
            return;
        }
        String filePath = task.getDownloadPath();
        if (TextUtils.isEmpty(filePath) || ObjectUtils.isEmpty(mVersionBean)) {
            return;
        }
        //app verification update
        if (MD5Util.checkFileMD5(filePath, mVersionBean.getPackHash())) {
            PackageUtils.installApk(this, filePath);
        }

        //rn update
        ReactNativeVersionBean rn = mVersionBean.getRn();
        if (ObjectUtils.isEmpty(rn)) {
            return;
        }
        if (MD5Util.checkFileMD5(filePath, rn.getHash())) {
            new UnzipFileTask(this, filePath, PathUtils.getFileCacheDir(this, "react-native-bundle/")).execute();
        }
    }

    /**
     * Copies every stored welfare row into a bean, then returns true at the first unread one that
     * applies. "none" always applies, "wifipen" applies when a device is cached, and "bandubao"
     * applies when a reading licence is stored. Other values are skipped, and no match gives
     * false.
     */
    private boolean hasUnreadWelfare() {
        if (mGlobalRealm == null) {
            return false;
        }
        RealmResults<WelfareDao> daoList = mGlobalRealm.where(WelfareDao.class).findAll();
        if (ObjectUtils.isEmpty(daoList)) {
            return false;
        }
        List<WelfareBean> welfareList = new ArrayList<>();
        WelfareBean welfareBean;
        for (WelfareDao dao : daoList) {
            if (ObjectUtils.isEmpty(dao)) {
                continue;
            }
            welfareBean = new WelfareBean();
            welfareBean.copy(dao);
            welfareList.add(welfareBean);
        }
        for (WelfareBean bean : welfareList) {
            if (ObjectUtils.isEmpty(bean)) {
                continue;
            }
            if(bean.isRead()){
                continue;
            }
            String bindHardware = bean.getBindHardware();
            switch (bindHardware) {
                case "wifipen":
                    if(DeviceCache.getInstance().hasDevice()){
                        return true;
                    }
                    break;
                case "bandubao":
                    String wisdomReadLicenseId = SharePreferencesUtils.getStringByKey("wisdom_read_license");
                    if(!TextUtils.isEmpty(wisdomReadLicenseId)){
                        return true;
                    }
                    break;
                case "none":
                    return true;
                default:
                    continue;
            }

        }
        return false;
    }

    /**
     * Every SyncEvent, including the REFRESH_PRIVACY_STATUS posted on consent, hides the loading
     * dialog on the main thread.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent syncEvent) {
            hideLoadingDialog();
        }
    };

    @OnClick(R.id.rl_discovery)
    public void onDiscoveryEvent() {
        switchTab(1);
    }

    @OnClick(R.id.rl_wisdom_read_cotrol)
    public void onWisdomReadEvent() {
        // When a permission is missing, the tab opens from the permission result instead of here.
        if (hasCameraPermission()) {
            switchTab(2);
        } else {
            requestCameraPermission();
        }
    }

    @OnClick(R.id.rl_card)
    public void onCardEvent() {
        switchTab(0);
    }

    @OnClick(R.id.rl_me)
    public void onMyEvent() {
        switchTab(3);
    }
}
