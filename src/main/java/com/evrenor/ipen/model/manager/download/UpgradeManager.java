/*
 * Checks for and fetches app updates. upgrade stores the version bean and returns early on a
 * missing bean, an empty URL or no network. It then prunes other files from the download cache and
 * installs a cached APK only if its MD5 matches; otherwise it starts or resumes an Aria download
 * to that cache path. upgradeReactNative does the same for a bundle URL but never installs, and a
 * matching file just ends the call. Both methods derive the cache path and the Aria task from the
 * download URL.
 */
package com.evrenor.ipen.model.manager.download;

import android.content.Context;
import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.gistandard.androidbase.utils.FileUtils;
import com.gistandard.androidbase.utils.MD5Util;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.AppVersionBean;
import com.evrenor.ipen.model.bean.ReactNativeVersionBean;
import com.evrenor.ipen.utils.FolderUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.PackageUtils;
import com.evrenor.ipen.utils.PathUtils;
import com.evrenor.ipen.utils.ToastUtil;

public class UpgradeManager {

    private Context mContext;
    /**
     * Set by upgrade before any check, so it holds the last bean passed in, even a null one or one
     * with no URL.
     */
    private AppVersionBean mVersionBean;

    public UpgradeManager(Context context) {
        this.mContext = context;
    }

    /**
     * @desc 升级系统
     */
    public void upgrade(AppVersionBean versionBean) {
        mVersionBean = versionBean;
        if (ObjectUtils.isEmpty(versionBean)) return;
        String apkUrl = versionBean.getPackUrl();
        if (TextUtils.isEmpty(apkUrl)) return;

        if (!NetworkKit.isNetworkAvailable(mContext)) {
            ToastUtil.showMessage(R.string.non_network);
            return;
        }

        // 获取已下载的APK的缓存路径
        String apkCacheFile = PathUtils.getDownloadCacheDir(mContext, apkUrl);
        // 非当前版本下载路径，则删除
        FolderUtils.deleteOtherFile(PathUtils.getDownloadCacheDir(mContext, null), PathUtils.getFileNameFromUrl(apkUrl));
        // 文件下载完成
        if (FileUtils.isFileExist(apkCacheFile) && MD5Util.checkFileMD5(apkCacheFile, versionBean.getPackHash())) {
            PackageUtils.installApk(mContext, apkCacheFile);
        }
        // 文件未下载或者未下载完成
        else {
            DownloadEntity downloadEntity = Aria.download(mContext).getDownloadEntity(apkUrl);
            // 未下载
            if (ObjectUtils.isEmpty(downloadEntity)) {
                // No task record for this URL, so a new download is queued.
                downloadApk(apkUrl);
            } else {
                // Resume is skipped only when the task state is 4, and any other recorded state
                // restarts the transfer.
                if (4 != downloadEntity.getState()) {
                    Aria.download(mContext).load(apkUrl).resume();// 重新开始下载
                }
            }
        }
    }

    /**
     * @desc 开始下载
     */
    public void downloadApk(String apkUrl) {
        if (TextUtils.isEmpty(apkUrl)) return;
        // The target path is the same one upgrade checks, so a finished download is found on the
        // next call.
        Aria.download(mContext).load(apkUrl).setDownloadPath(PathUtils.getDownloadCacheDir(mContext, apkUrl)).start();
    }

    public void upgradeReactNative(ReactNativeVersionBean reactNativeVersionBean) {
        if (ObjectUtils.isEmpty(reactNativeVersionBean)) return;
        String downloadUrl = reactNativeVersionBean.getUrl();
        if (TextUtils.isEmpty(downloadUrl)) return;

        // 获取已下载的bundle文件的缓存路径
        String apkCacheFile = PathUtils.getDownloadCacheDir(mContext, downloadUrl);
        // Unlike upgrade, there is no network check and no cleanup of other cached files here.
        if (FileUtils.isFileExist(apkCacheFile)) {
            // 文件下载完成
            if (MD5Util.checkFileMD5(apkCacheFile, reactNativeVersionBean.getHash())) {
                // The hash matches, so the bundle is ready and nothing further is done.
                return;
            }
            // 文件未下载完成
            DownloadEntity downloadEntity = Aria.download(mContext).getDownloadEntity(downloadUrl);
            if (ObjectUtils.isEmpty(downloadEntity)) {
                // The file exists but Aria has no record of it, so a fresh download is started
                // into the same path.
                Aria.download(mContext).load(downloadUrl).setDownloadPath(PathUtils.getDownloadCacheDir(mContext, downloadUrl)).start();
            } else {
                if (4 != downloadEntity.getState()) {
                    Aria.download(mContext).load(downloadUrl).resume();// 重新开始下载
                }
            }
        }
        // 文件未下载
        else {
            Aria.download(mContext).load(downloadUrl).setDownloadPath(PathUtils.getDownloadCacheDir(mContext, downloadUrl)).start();
        }
    }

}
