/*
 * Shows the settings screen: the local version label, the combined size of the image and web
 * caches, an app-upgrade entry, and links to agreement, privacy, feedback, store rating and filing
 * pages. initData must run its steps in order: it resolves the cache paths before measuring them,
 * and creates mUpgradeManager in loadLocalData before loadRemoteData starts the version check
 * whose response uses it. Both network tasks report back through onTaskSuccess and onTaskError,
 * which tell them apart with isTaskMath. A finished download goes through manageDownResult, which
 * checks the file's MD5 against the APK hash and the ReactNative bundle hash to decide whether to
 * install it or unzip it.
 */
package com.evrenor.ipen.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.evrenor.ipen.model.database.dao.AppVersionDao;
import com.evrenor.ipen.model.manager.download.UpgradeManager;
import com.evrenor.ipen.model.network.request.CheckAppVersionRequest;
import com.evrenor.ipen.model.network.request.CheckPrivacyRequest;
import com.evrenor.ipen.model.network.response.CheckAppVersionResponse;
import com.evrenor.ipen.model.network.response.CheckPrivacyResponse;
import com.evrenor.ipen.model.network.task.CheckAppVersionTask;
import com.evrenor.ipen.model.network.task.CheckPrivacyTask;
import com.evrenor.ipen.model.task.UnzipFileTask;
import com.evrenor.ipen.utils.FolderUtils;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.PackageUtils;
import com.evrenor.ipen.utils.PathUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.dialog.UpgradeDialog;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;

import io.realm.Realm;

import java.io.File;
import java.io.FileNotFoundException;

public class SettingActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult handles only results
     * carrying this code.
     */
    private static final int REQUEST_PERMISSION = 4625;

    @BindView(R.id.rl_setting_root)
    LinearLayout mRootLL;
    @BindView(R.id.srlv_setting)
    PullToRefreshScrollView mRefreshScrollView;
    @BindView(R.id.tv_setting_local_version)
    TextView mVersionName;
    @BindView(R.id.tv_setting_renew_version)
    TextView mUpgradeVersionBtn;
    @BindView(R.id.tv_setting_content)
    TextView mClearCache;

    private AppVersionBean mVersionBean;
    /**
     * Set only when the user taps the upgrade entry; it decides whether a version response opens
     * the upgrade dialog and shows "latest version" toasts, or only toggles the upgrade button.
     */
    private boolean mUpgradeVersion = false;        //手动升级标识

    private String mUserUrl;
    private String mPrivacyUrl;

    /**
     * Cache directories resolved in initData; loadContentSize and the clear-cache dialog both read
     * them, so they must be set before either runs.
     */
    private String mAppStoragePath;
    private String mWebStoragePath;

    private UpgradeDialog mUpgradeDialog;
    private CustomMessageDialog mClearCacheDialog;
    private UpgradeManager mUpgradeManager;
    private CheckAppVersionTask mCheckAppVersionTask;//安装包升级信息请求任务
    private CheckPrivacyTask mCheckPrivacyTask;//请求地址任务

    @Override
    protected int getViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.setting_title);

        //不支持上拉和下拉刷新操作
        mRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);

        // The label joins the localized prefix, "V" and a fixed version string, not the value
        // PackageUtils reads.
        StringBuffer buffer = new StringBuffer();
        buffer.append(getString(R.string.setting_local_version)).append("V").append("1.5.9");
        mVersionName.setText(buffer.toString());
    }

    @Override
    protected void initListener() {
        // Registers this activity with Aria for download events; onDestroy unregisters it.
        Aria.download(this).register();
    }


    @Override
    protected void initData() {
        mAppStoragePath = PathUtils.getImageCacheDir(this);
        mWebStoragePath = PathUtils.getWebCacheDir(this);
        // Measured before any network call, so the cache size appears even when offline.
        loadContentSize();

        loadLocalData();
        loadRemoteData();

        //请求地址数据
        CheckPrivacyRequest request = new CheckPrivacyRequest();
        mCheckPrivacyTask = new CheckPrivacyTask(request, this);
        mCheckPrivacyTask.excute(this);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (isFinishing()) return;

        // For a version response: an empty bean means no upgrade. A differing version code with no
        // package URL also hides the button. With a URL, a manual check opens the dialog and an
        // automatic one shows the button. An equal version code leaves the button as loadLocalData
        // set it. Example: local code 10, server 12 with a URL, mUpgradeVersion false, so the
        // button becomes visible.
        if (isTaskMath(mCheckAppVersionTask, response)) {
            mVersionBean = ((CheckAppVersionResponse) response).getData();
            if (ObjectUtils.isEmpty(mVersionBean)) {
                if (mUpgradeVersion) {
                    ToastUtil.showMessage(R.string.setting_latest_version);
                }
                mUpgradeVersionBtn.setVisibility(View.GONE);
            } else {
                if (PackageUtils.getVersionCode(this) != mVersionBean.getVersionCode()) {
                    if (TextUtils.isEmpty(mVersionBean.getPackUrl())) {
                        if (mUpgradeVersion) {
                            ToastUtil.showMessage(R.string.setting_latest_version);
                        }
                        mUpgradeVersionBtn.setVisibility(View.GONE);
                    } else {
                        if (mUpgradeVersion) {
                            showUpgradeDialog(mVersionBean);
                        } else {
                            mUpgradeVersionBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Runs for every non-empty response, even when the APK version matches, so the
                // ReactNative bundle is checked on its own.
                mUpgradeManager.upgradeReactNative(mVersionBean.getRn());
            }

        } else if (isTaskMath(mCheckPrivacyTask, response)) {
            //地址数据数据
            CheckPrivacyResultBean resultBean = ((CheckPrivacyResponse) response).getData();
            // The stored URLs stay null when the server sends no data; onProtocolEvent then uses
            // its fallback page.
            if (resultBean != null) {
                mUserUrl = resultBean.getUser_url();
                mPrivacyUrl = resultBean.getPrivacy_url();
            }
        }
    }

    @Override
    public void onTaskError(String taskTag, int errorCode, String message) {
        // Only a failed version check changes the UI; a failed address request is ignored.
        if (isTaskMath(mCheckAppVersionTask, taskTag)) {
            mUpgradeVersionBtn.setVisibility(View.GONE);
        }
    }


    private Realm mRealm;

    /**
     * 加载数据缓存大小
     */
    private void loadContentSize() {
        // Adds both directory sizes into one total, so the label shows a single value for the two
        // caches.
        long dataSize = FolderUtils.getFolderSize(new File(mAppStoragePath))
                + FolderUtils.getFolderSize(new File(mWebStoragePath));
        mClearCache.setText(FolderUtils.formatSize(dataSize));
    }


    /**
     * 加载本地数据
     */
    private void loadLocalData() {
        mUpgradeManager = new UpgradeManager(this);
        try {
            mRealm = MainApplication.getApplication().getGlobalRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method.FileNotFoundException: " + e);
        }

        // Reads the first stored version record to set the button before the network answers;
        // onTaskSuccess may later show or hide it.
        AppVersionDao appVersionDao = mRealm.where(AppVersionDao.class).findFirst();
        if (ObjectUtils.isEmpty(appVersionDao)) {
            mUpgradeVersionBtn.setVisibility(View.GONE);
        } else {
            //本地记录的版本号高于当前版本号时显示升级按钮
            if (59 < appVersionDao.getVersionCode()) {
                mUpgradeVersionBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 加载服务端数据
     */
    private void loadRemoteData() {
        // When offline, only a toast appears and mCheckAppVersionTask is not replaced, so a manual
        // tap gives no dialog.
        if (!NetworkKit.isNetworkAvailable(this)) {
            ToastUtil.showMessage(R.string.toast_network_unavailable);
            return;
        }
        CheckAppVersionRequest request = new CheckAppVersionRequest();
        // Sends the installed version code so the server can compare it with the latest release.
        request.setVersionCode(PackageUtils.getVersionCode(this));
        mCheckAppVersionTask = new CheckAppVersionTask(request, this);
        mCheckAppVersionTask.excute(this);
    }

    /**
     * 更新提示dialog
     *
     * @param versionBean 版本实体
     */
    protected void showUpgradeDialog(final AppVersionBean versionBean) {
        if (ObjectUtils.isEmpty(versionBean)) return;
        // The dialog, its listener and its version and content text are built only on the first
        // call; later calls only show it again if it is hidden.
        if (mUpgradeDialog == null) {
            mUpgradeDialog = new UpgradeDialog(this, new UpgradeDialog.OnDialogClickListener() {
                @Override
                public void onPositive() {
                    //判断是否有SD卡PERMISSION_WRITE_EXTERNAL_STORAGE权限，如果没有提示用户去授权
                    if (hasPermission()) {
                        upgrade(versionBean);
                    } else {
                        requestPermission();
                    }
                }

                @Override
                public void onNegative() {

                }
            });
            // Outside touches and the back key cannot dismiss it; onNegative does nothing, so the
            // dialog's own buttons are the only exit.
            mUpgradeDialog.setCanceledOnTouchOutside(false);
            mUpgradeDialog.setCancelable(false);

            mUpgradeDialog.setVersion(versionBean.getAppVersion());
            mUpgradeDialog.setContent(versionBean.getDescription());
        }
        if (!mUpgradeDialog.isShowing()) {
            mUpgradeDialog.show();
        }
    }

    /**
     * 返回是否有SDcard权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasPermission() {
        // Before Android M, storage permission is granted at install, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * 请求SDcard权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    /**
     * 返回系统权限结果反馈
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // An empty grantResults counts as refused. On refusal the non-cancelable dialog is
            // shown again so the user can retry.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showMessage(R.string.permission_storage_granted);
                upgrade(mVersionBean);
            } else {
                ToastUtil.showMessage(R.string.permission_storage_refused);
                showUpgradeDialog(mVersionBean);
            }
        }
    }

    /**
     * 升级应用程序安装包
     *
     * @param versionBean 版本实体
     */
    private void upgrade(AppVersionBean versionBean) {
        // Stops on a missing bean or package URL, so UpgradeManager is never asked to fetch an
        // empty address.
        if (ObjectUtils.isEmpty(versionBean) || TextUtils.isEmpty(versionBean.getPackUrl())) return;
        mUpgradeManager.upgrade(versionBean);
    }


    /**
     * 清除缓存提示dialog
     */
    private void clearCache() {
        if (mClearCacheDialog == null) {
            mClearCacheDialog = new CustomMessageDialog(this, new CustomMessageDialog.OnClickListener() {
                @Override
                public void onPositive() {
                    //删除缓存目录
                    FolderUtils.deleteFolderFile(mAppStoragePath, false);
                    FolderUtils.deleteFolderFile(mWebStoragePath, false);
                    //重新计算缓存大小
                    loadContentSize();
                }

                @Override
                public void onNegative() {
                }
            });
        }
        // Title, texts and colour are set again on every call, not only when the dialog is first
        // created.
        mClearCacheDialog.setTitle(R.string.dialog_tips_title);
        mClearCacheDialog.setMessage(R.string.clear_cache_message);
        mClearCacheDialog.setNegativeText(R.string.cancel);
        mClearCacheDialog.setPositiveText(R.string.clear_cache_confirm);
        mClearCacheDialog.setPositiveTextColor(getResources().getColor(R.color.ip_color_theme));
        if (!mClearCacheDialog.isShowing()) {
            mClearCacheDialog.show();
        }
    }

    /**
     * Hands a finished download to manageDownResult.
     */
    protected void onTaskComplete(DownloadTask task) {
        manageDownResult(task);
    }

    private void manageDownResult(DownloadTask task) {
        if (ObjectUtils.isEmpty(task)) return;
        String filePath = task.getDownloadPath();
        // Without the version bean there are no hashes to check against, so the file is left
        // alone.
        if (TextUtils.isEmpty(filePath) || ObjectUtils.isEmpty(mVersionBean)) return;
        //应用包MD5校验，并升级应用包
        if (MD5Util.checkFileMD5(filePath, mVersionBean.getPackHash())) {
            PackageUtils.installApk(this, filePath);
        }

        //ReactNativeBundle包MD5校验
        ReactNativeVersionBean rn = mVersionBean.getRn();
        if (ObjectUtils.isEmpty(rn)) return;
        if (MD5Util.checkFileMD5(filePath, rn.getHash())) {
            //解压升级安装ReactNative资源包
            String unzipPath = PathUtils.getFileCacheDir(this, "react-native-bundle/");

            UnzipFileTask unzipFileTask = new UnzipFileTask(this, filePath, unzipPath);
            unzipFileTask.execute();
        }
    }

    /**
     * 升级版本
     */
    @OnClick(R.id.ll_setting_upgrade_root)
    public void onUpgradeVersionEvent() {
        // Marks the check as manual before starting it, so the response opens the dialog instead
        // of only showing the button.
        mUpgradeVersion = true;
        loadRemoteData();
    }


    /**
     * 清除缓存点击事件
     */
    @OnClick(R.id.ll_setting_clear_cache)
    public void onClearCacheEvent() {
        clearCache();
    }

    /**
     * 用户协议点击事件
     */
    @OnClick(R.id.ll_setting_protocol)
    public void onProtocolEvent() {
        // Opens the app's web screen through a custom action; "h5_url" carries the page to load.
        Intent intent = new Intent("com.evrenor.ipen.view.WEB");
        //服务端未返回地址时使用默认地址
        intent.putExtra("h5_url", !TextUtils.isEmpty(mUserUrl) ? mUserUrl : "http://m.app.example/service_tips.html");
        intent.putExtra("show_more", false);
        startActivity(intent);
    }

    /**
     * 隐私政策点击事件
     */
    @OnClick(R.id.ll_setting_privacy_policy)
    public void onPrivacyPolicyEvent() {
        Intent intent = new Intent("com.evrenor.ipen.view.WEB");
        // Always loads a fixed page; it does not read the URL returned by the address request.
        intent.putExtra("h5_url", "http://media.app.example/privacy/privacy.html");
        startActivity(intent);
    }

    /**
     * 意见反馈点击事件
     */
    @OnClick(R.id.ll_setting_feedback)
    public void onFeedBackEvent() {
        Intent intent = new Intent("com.evrenor.ipen.view.FEEDBACK");
        startActivity(intent);
    }

    /**
     * 给个好评点击事件
     */
    @OnClick(R.id.ll_setting_approval)
    public void onHighPraiseEvent() {
        // Opens the store page for this package; NEW_TASK starts the store app in its own task.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 备案信息点击事件
     */
    @OnClick(R.id.ll_filing_notice_root)
    public void onFilingEvent() {
        Intent intent = new Intent("com.evrenor.ipen.view.WEB");
        intent.putExtra("h5_url", "https://beian.miit.gov.cn/");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
        // mRealm can stay null if getGlobalRealm threw in loadLocalData, so it is closed only when
        // set.
        if (mRealm != null) {
            mRealm.close();
        }
    }
}
