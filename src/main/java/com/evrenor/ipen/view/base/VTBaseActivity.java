/*
 * Base activity that runs the book-recognition SDK: it builds the SDK manager, network monitor,
 * weak-network checker and audio-tip helpers in init(), and tears the SDK and monitor down in
 * onPause. Once a license check succeeds, startApp opens the camera and plays welcome audio, and
 * recognition starts when the prologue audio completes. Recognition, audio, download and network
 * callbacks all share the current book/page ids and the foreground-download flag, and each one
 * reports UI state through notifyUIChange. That method forwards to an optional
 * IMainActivityListener and to the subclass's changeUI.
 */
package com.evrenor.ipen.view.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.evrenor.ipen.config.SysAudioConstant;
import com.evrenor.ipen.model.audiotips.AppAudioTips;
import com.evrenor.ipen.model.audiotips.BookPredictTips;
import com.evrenor.ipen.model.audiotips.DownloadAudioTips;
import com.evrenor.ipen.model.audiotips.RecognizeAudioTips;
import com.evrenor.ipen.utils.NetworkUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.WeakNetwork;
import com.evrenor.ipen.view.inter.IMainActivityListener;
import com.dravaren.basesdk.common.UdidType;
import com.dravaren.basesdk.network.base.HttpErrCode;
import com.dravaren.basesdk.service.basecloud.entity.RecognizeEntity;
import com.dravaren.basesdk.service.loc.impl.alg.Point2f;
import com.dravaren.vtbrsdk.VTBRConfigure;
import com.dravaren.vtbrsdk.VTBRSDKManager;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;
import com.dravaren.vtbrsdk.listener.IAudioStateListener;
import com.dravaren.vtbrsdk.listener.IDownloadListener;
import com.dravaren.vtbrsdk.listener.IFingerDetectListener;
import com.dravaren.vtbrsdk.listener.IInitializeListener;
import com.dravaren.vtbrsdk.listener.IRecognizeListener;
import com.dravaren.vtbrsdk.model.VTBRBookDataModel;
import com.dravaren.vtbrsdk.utils.BehaviorTracker;

/**
 * 基础activity：初始化用户信息，处理识别、音频、下载等结果
 */
public abstract class VTBaseActivity extends BaseActivity implements NetworkUtils.INetworkStateCallback,
        IAudioStateListener,
        IInitializeListener,
        IRecognizeListener {

    /**
     * Static, so every instance of this activity in the process shares one budget of license
     * retries, and the code never resets it.
     */
    private static int RETRY_INIT_COUNT = 3;

    /**
     * Replaced by each init() call, so callers of getVTVtbrsdkManager can get a different instance
     * after a pause and resume.
     */
    protected VTBRSDKManager mVTVtbrsdkManager;
    protected NetworkUtils mNetMonitor;
    protected WeakNetwork mWeakNetwork;

    protected DownloadAudioTips mDownloadAudioTips;
    protected AppAudioTips mAppAudioTips;
    protected RecognizeAudioTips mRecognizeAudioTips;
    protected BookPredictTips mBookPredictTips;//图书预测

    /**
     * Set only by startApp after a successful license check; init and onAvailable read it to
     * choose between restarting recognition tips and running the license check again.
     */
    protected boolean mInitFlag = false;
    /**
     * Copied from isFirstlyLoading by the download callbacks. While it is true, onRecognizeFail
     * suppresses network-error tips and handleNewPage plays the download-in-progress prompt.
     */
    private boolean mIsDownloadForeground = false;
    /**
     * Guards init() so a second call without an onPause in between releases the previous manager
     * and monitor.
     */
    private boolean mSdkStarted = false;
    protected RecognizeEntity.BrsBean.DataBean.BookBean mBookInfo;
    /**
     * -1 means no current book or page; onPause resets both, so the first result after resuming
     * takes the new-book path.
     */
    protected int mCurBookId = -1;
    protected int mCurPageId = -1;
    protected int mCurPageType = -1;

    private IMainActivityListener mActivityListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScreenState();
        super.onCreate(savedInstanceState);
        // Sets the id type before init() constructs the first manager.
        initSdk();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init() runs here as well as in onCreate, so everything is rebuilt after each onPause
        // release. On first launch the objects built in onCreate are released by the mSdkStarted
        // guard.
        init();
        if (!mNetMonitor.checkNetworkAvailable()) {
            notifyUIChange(8, -2);
            mAppAudioTips.startNoNetTips();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BehaviorTracker.getInstance().uploadData();

        // The manager reference is kept after exit(); the next init() replaces it.
        if (null != mVTVtbrsdkManager) {
            // 停止SDK识别操作
            mVTVtbrsdkManager.stopRecognize();
            // 关闭摄像头
            mVTVtbrsdkManager.closeCamera();
            // 释放外部资源
            mVTVtbrsdkManager.exit();
        }

        if (null != mNetMonitor) {
            mNetMonitor.unregisterNetMonitor();
        }

        if (null != mDownloadAudioTips) {
            mDownloadAudioTips.removeCallbacksAndMessages(null);
        }

        if (null != mAppAudioTips) {
            mAppAudioTips.removeCallbacksAndMessages(null);
        }

        if (null != mRecognizeAudioTips) {
            mRecognizeAudioTips.removeCallbacksAndMessages(null);
        }

        // Clearing these ids forces the next recognition result through isNewBook, which resets
        // the UI and audio.
        mIsDownloadForeground = false;
        mCurBookId = -1;
        mCurPageId = -1;
        mSdkStarted = false;
    }

    private void setScreenState() {
        //亮屏状态
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void init() {
        // A manager and monitor from an earlier init() that onPause has not released are
        // released here before new ones are built.
        if (mSdkStarted) {
            if (null != mVTVtbrsdkManager) {
                mVTVtbrsdkManager.exit();
            }
            if (null != mNetMonitor) {
                mNetMonitor.unregisterNetMonitor();
            }
        }
        mSdkStarted = true;
        mVTVtbrsdkManager = new VTBRSDKManager(this);
        mNetMonitor = new NetworkUtils(this);
        mWeakNetwork = new WeakNetwork(this);

        mDownloadAudioTips = new DownloadAudioTips();
        mAppAudioTips = new AppAudioTips();
        mRecognizeAudioTips = new RecognizeAudioTips();
        mBookPredictTips = new BookPredictTips();
        //初始化sdk相关数据
        mVTVtbrsdkManager.init();
        //监听下载状态
        mVTVtbrsdkManager.setDownloadListener(new VTDownloadListener());
        //指尖相关监听
        mVTVtbrsdkManager.setFingerDetectListener(new VTFingerDetectListener());
        //监听识别状态
        mVTVtbrsdkManager.setRecognizeListener(this);
        //监听音频状态
        mVTVtbrsdkManager.setAudioStateListener(this);

        //监听网络
        mNetMonitor.registerNetMonitor(this);

        // Once the license has already been validated, startApp will not run again, so the cover
        // tips are restarted directly on resume.
        if (mInitFlag) {
            mRecognizeAudioTips.startShowCoverTips();
        }

    }

    private void initSdk() {
        VTBRConfigure.setUdidType(UdidType.valueOf("DRAVAREN_ID"));
    }

    /**
     * 初始化用户信息相关数据
     */
    protected void initLicense(String key) {
        // Does nothing when no manager exists yet; the outcome arrives later through onInitSuccess
        // or onInitFail.
        if (null != mVTVtbrsdkManager) {
            mVTVtbrsdkManager.initialize(key, this);
        }
    }

    /**
     * 是否播放指尖音频
     */
    private boolean tipsFingerDdAudio() {
        // Returns true only when book info is known, its resources exist locally, and its resource
        // type is not 1. onUnzipComplete plays the page audio only when this returns false.
        if (null != mBookInfo) {
            boolean havePageAudioText = mVTVtbrsdkManager.checkBookResExists(mBookInfo.getBookId());

            if (havePageAudioText) {
                boolean isFingerTangibleBook = mBookInfo.getResourceType() == 1;

                if (!isFingerTangibleBook) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 通知ui刷新
     */
    private void notifyUIChange(int state, int progress) {
        // The listener call is posted to the UI thread, but changeUI runs on whatever thread
        // called this method, so subclass implementations must allow for that.
        if (null != mActivityListener) {
            runOnUiThread(() -> mActivityListener.notifyUIChange(state, progress));
        }
        changeUI(state, progress);
    }

    protected abstract void changeUI(int state, int progress);

    protected void startApp() {
        mInitFlag = true;
        //license验证成功后打开摄像头
        if (null != mVTVtbrsdkManager) {
            mVTVtbrsdkManager.openCamera();
        }

        VTAudioCtrl.getInstance().playSysAudios(SysAudioConstant.WELCOME_AUDIOS1);
    }

    public void setActivityListener(IMainActivityListener listener) {
        mActivityListener = listener;
    }

    private void setCurBookInfo(VTBRBookDataModel model) {
        // A null model leaves the stored book, page and page type unchanged.
        if (null == model) {
            return;
        }

        mCurBookId = model.bookId;
        mCurPageId = model.pageId;
        mCurPageType = model.pageType;
    }

    /**
     * 暴露sdk
     */
    public VTBRSDKManager getVTVtbrsdkManager() {
        return mVTVtbrsdkManager;
    }

    /**
     * 是否新书
     */
    private boolean isNewBook(int newBookId) {
        return mCurBookId != newBookId;
    }

    /**
     * 是否新页
     */
    private boolean isNewPage(int newPageId) {
        return mCurPageId != newPageId;
    }

    protected void handleNewBook() {
        mIsDownloadForeground = false;

        notifyUIChange(2, -2);

        // Runs after the UI reset, so any audio still playing from the previous book stops before
        // the new book is handled.
        mVTVtbrsdkManager.stopAllAudio();

        mRecognizeAudioTips.stopAllTips();
    }

    protected void handleNewPage() {
        //如果还在下载资源，播放提示音
        if (mIsDownloadForeground) {
            VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_DOWNLOAD_BRPAGE);
        }

        mRecognizeAudioTips.stopPageTurnTips();
    }

    /**
     * 恢复全部音频播放
     */
    public void resumeAllAudio() {
        if (null != mVTVtbrsdkManager) {
            mVTVtbrsdkManager.resumeAllAudio();

            changeUI(3, -2);
        }
    }

    /**
     * 暂停全部音频播放
     */
    public void pauseAllAudio() {
        if (null != mVTVtbrsdkManager) {
            mVTVtbrsdkManager.pauseAllAudio();

            changeUI(2, -2);
        }
    }

    /**
     * 识别成功的回调
     *
     * @param vtBRBookDataModel 识别成功后返回的图书信息
     */
    @Override
    public boolean onRecognizeSuccess(VTBRBookDataModel vtBRBookDataModel) {
        // Results without bookInfo inherit the last one seen, and the value is written back so the
        // listener receives it. It stays null until some result carries book info.
        if (null != vtBRBookDataModel.bookInfo) {
            mBookInfo = vtBRBookDataModel.bookInfo;
        }

        vtBRBookDataModel.bookInfo = mBookInfo;

        if (null != mActivityListener) {
            mActivityListener.notifyRecognizeResult(vtBRBookDataModel);
        }

        //是否检测到新书，是则重置当前UI并停止所有正在播放的音频
        if (isNewBook(vtBRBookDataModel.bookId)) {
            // A new book returns false straight away and skips the weak-network check. The page id
            // is stored with it, so the same page is not treated as new on the next result.
            setCurBookInfo(vtBRBookDataModel);

            handleNewBook();

            return false;
        }

        //检测到新页时根据弱网检测结果处理
        if (isNewPage(vtBRBookDataModel.pageId)) {
            // Only a page change triggers the weak-network check, which is timed from the SDK's
            // reported elapsed time for this result.
            int weakCode = mWeakNetwork.checkWeakNetwork(vtBRBookDataModel.elapsedTime);

            //弱网处理
            if (19 == weakCode) {
                // Code 19 returns true without storing the page, so the next result for the same
                // page enters this branch and runs the check again.
                return true;
            } else {
                switch (weakCode) {
                    case 1:
                        // Code 1 stores the page and returns true without calling handleNewPage,
                        // so page-turn tips and the download prompt are skipped.
                        setCurBookInfo(vtBRBookDataModel);

                        return true;
                    case 2:
                    case 3:
                    case 4:
                        // Codes 2 to 4 reset the UI but leave the page unstored, so a later result
                        // for this page is checked again.
                        notifyUIChange(2, -2);

                        return true;
                    case 5:
                        // Code 5 is the only weak-network outcome that stores the page, runs
                        // handleNewPage and returns false; any other code also returns false but
                        // stores nothing.
                        setCurBookInfo(vtBRBookDataModel);

                        handleNewPage();

                        return false;
                }
            }

            return false;
        }

        return false;
    }

    @Override
    public void onRecognizeFail(int errorCode, String errMsg) {
        if (HttpErrCode.isHttpErr(errorCode)) {
            // While a foreground download is running, network errors produce no tip and no UI
            // change.
            if (mIsDownloadForeground) {
                return;
            }

            if (mRecognizeAudioTips.netErrorTips(errorCode, errMsg)) {
                notifyUIChange(2, -2);
            }
        }

        // Checked separately from the HTTP-error branch, so error -1001 triggers book prediction
        // with the SDK's message.
        if (errorCode == -1001) {
            mBookPredictTips.actionBookPredict(errMsg);
        }
    }

    @Override
    public void onGetBookInfoFail(int errorCode, String errMsg) {
        if (HttpErrCode.isHttpErr(errorCode)) {
            mRecognizeAudioTips.actionNetErrTips(errorCode, errMsg);
        }
    }

    @Override
    //音频播放开始回调
    public void onAudioStart(int audioType, int audioId) {
        // Only audio type 2 drives the playing state; other audio types only trigger the id checks
        // in onAudioComplete.
        if (2 == audioType) {
            notifyUIChange(3, -2);
        }
    }

    @Override
    //音频播放结束回调
    public void onAudioComplete(int audioType, int audioId) {
        //电子书结束，主动发送刷新UI
        if (2 == audioType) {
            notifyUIChange(2, -2);

            mRecognizeAudioTips.startPageTurnTips();

            if (null != mActivityListener) {
                runOnUiThread(() -> mActivityListener.notifyResetPlayCtrl());
            }
        } else {
            //欢迎语播放完毕后开始识别
            if (audioId == SysAudioConstant.SYS_BR_PROLOGUE.getId()) {
                mRecognizeAudioTips.startShowCoverTips();

                VTAudioCtrl.getInstance().playSysAudios(SysAudioConstant.WELCOME_AUDIOS2);

                mVTVtbrsdkManager.startRecognize();
            }

            if (audioId == SysAudioConstant.SYS_NETWORK_UNSTABLE.getId()) {
                // Runs the new-page handling deferred by the weak-network path, then plays the
                // stored page, which may still be the last page stored.
                handleNewPage();

                //网络不稳定提示播放完毕后播放当前页
                mVTVtbrsdkManager.playPageAudio(mCurBookId, mCurPageId, mCurPageType);
            }

            if (audioId == SysAudioConstant.SYS_FINGER_TANGIBLE_BOOK.getId()) {
                mVTVtbrsdkManager.playPageAudio(mCurBookId, mCurPageId, mCurPageType);
            }
        }
    }

    @Override
    public void onInitFail(int errorCode, String errMsg) {
        // HTTP errors play a tip only. Other failures also retry with a stored value, once per
        // call, until the shared counter reaches 0; with 3 retries the fourth non-HTTP failure
        // only plays the tip.
        if (HttpErrCode.isHttpErr(errorCode)) {
            VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_NETWORK_LICENSELOW);
        } else {
            VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_STARTUP_LICENSE_FALSE);

            if (RETRY_INIT_COUNT > 0) {
                mVTVtbrsdkManager.initialize(SharePreferencesUtils.getStringByKey("RDZBOTFDMTI5MzQzRUEyOEE5OEUxNDk0QjQ5QjM1NzZFRERCMUMzMjg5OTZCNzcwQkY1Q0IwOUYwQzNGQTI5NzA5ODlCOEVFMDhGNDg0RjlFRDkyQTA1MjJENzRGN0QzQUE2QTczN0RGNjFBNkZGNzlCRUE0MzlGQjM2RDRCNjVFQjE1ODFGOTk4OTUzODdCM0JBQ0ZCMUFGNTlFM0IyMA=="), this);
                RETRY_INIT_COUNT--;
            }
        }
    }

    @Override
    public void onInitSuccess() {
        startApp();
    }

    @Override
    public void onAvailable() {
        // On reconnection, audio and the play controls are reset before recognition restarts.
        mAppAudioTips.stopNetDisconnectTips();

        mVTVtbrsdkManager.stopAllAudio();

        notifyUIChange(2, -2);

        if (null != mActivityListener) {
            runOnUiThread(() -> mActivityListener.notifyResetPlayCtrl());
        }

        if (mInitFlag) {
            mVTVtbrsdkManager.startRecognize();
        }

        // Without a validated license, the license stored under the shared key is checked again; a
        // success comes back through onInitSuccess and startApp.
        if (!mInitFlag) {
            String key = SharePreferencesUtils.getStringByKey("wisdom_read_license");
            initLicense(key);
        }
    }

    @Override
    public void onDisconnect() {
        // Tracking stops on every disconnect, and the collected data is uploaded in onPause.
        BehaviorTracker.getInstance().stopTrack();
        //已有license时才停止识别
        if (!TextUtils.isEmpty(SharePreferencesUtils.getStringByKey("wisdom_read_license"))) {
            mIsDownloadForeground = false;
            // 停止SDK识别操作
            mVTVtbrsdkManager.stopRecognize();
        }
        // 停止所有SDK播放音频和语音合成的播放
        mVTVtbrsdkManager.stopAllAudio();

        notifyUIChange(8, -2);

        if (null != mActivityListener) {
            runOnUiThread(() -> mActivityListener.notifyResetPlayCtrl());
        }

        // Pending download and recognition tips are cancelled so that only the disconnect tip
        // plays.
        mDownloadAudioTips.removeCallbacksAndMessages(null);
        mRecognizeAudioTips.removeCallbacksAndMessages(null);

        mAppAudioTips.startNetDisconnectTips();
    }

    private class VTDownloadListener implements IDownloadListener {
        @Override
        public void onDownloadStart(int category, boolean isFirstlyLoading) {
            // Offline download callbacks are ignored; onDisconnect has already reset state and
            // started the disconnect tip.
            if (!mNetMonitor.checkNetworkAvailable()) {
                return;
            }

            // Background loads clear the flag, so only first-time loading blocks error tips and
            // triggers the download prompt.
            mIsDownloadForeground = isFirstlyLoading;

            mDownloadAudioTips.startDownloadResTips(isFirstlyLoading);

            if (isFirstlyLoading) {
                mVTVtbrsdkManager.stopAllAudio();

                VTAudioCtrl.getInstance().playSysAudios(SysAudioConstant.SYS_RES_DOWNLOAD_START_TIPS);
            }
        }

        @Override
        public void onDownloading(int totalSize, int downloadedSize, boolean isFirstlyLoading) {
            if (!mNetMonitor.checkNetworkAvailable()) {
                return;
            }

            mIsDownloadForeground = isFirstlyLoading;

            mDownloadAudioTips.updateDownloadResState(isFirstlyLoading);

            if (isFirstlyLoading) {
                // The progress is the downloaded share of totalSize as a percentage. The value
                // passed is capped at 95, so 100 is only sent when unzipping ends.
                int downloadProgress = totalSize > 0 ? (int) Math.min(95L, downloadedSize * 100L / totalSize) : 0;

                // Here the percentage goes in the state argument and -3 in the progress argument,
                // the reverse of the other calls.
                notifyUIChange(downloadProgress, -3);
            }
        }

        @Override
        public void onDownloadEnd(int category, boolean isFirstlyLoading) {
        }

        @Override
        public void onDownloadFail(int errCode, boolean isFirstlyLoading) {
            if (!mNetMonitor.checkNetworkAvailable()) {
                return;
            }

            // Recognition is re-run for every failure while online, before the foreground flag is
            // updated.
            mVTVtbrsdkManager.reRecognize();

            // For a first-time load the flag is set and then cleared just below, so after a
            // failure it is always false.
            mIsDownloadForeground = isFirstlyLoading;

            if (isFirstlyLoading) {
                mIsDownloadForeground = false;

                mVTVtbrsdkManager.stopAllAudio();

                mDownloadAudioTips.stopDownloadResTips();

                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_NETWORK_DOWNLOADFAILED);

                notifyUIChange(2, -2);
            }
        }

        @Override
        public void onDownloadPrepare(int category, boolean isFirstlyLoading) {
        }

        @Override
        public boolean onUnzipComplete(int category, boolean isFirstlyLoading) {
            // Returns false both offline and online; offline it also skips the tips and page
            // audio.
            if (!mNetMonitor.checkNetworkAvailable()) {
                return false;
            }

            mIsDownloadForeground = isFirstlyLoading;

            mDownloadAudioTips.stopDownloadResTips();

            if (isFirstlyLoading) {
                mIsDownloadForeground = false;

                mVTVtbrsdkManager.stopAllAudio();

                // Sends the 100 that onDownloading never sends, then resets the UI state.
                notifyUIChange(100, -3);

                notifyUIChange(2, -2);
            }

            boolean tipsFingerDdAudio = tipsFingerDdAudio();

            if (!tipsFingerDdAudio) {
                // Plays the page stored by the last recognition result as soon as its resources
                // are unpacked.
                mVTVtbrsdkManager.playPageAudio(mCurBookId, mCurPageId, mCurPageType);
            }

            return false;
        }

        @Override
        public void onUnzipError(int errorCode, String errorMsg, boolean isFirstlyLoading) {
            // Unlike the other download callbacks, this one does not check the network first.
            mIsDownloadForeground = isFirstlyLoading;

            mDownloadAudioTips.stopDownloadResTips();

            if (isFirstlyLoading) {
                mIsDownloadForeground = false;

                mVTVtbrsdkManager.stopAllAudio();

                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_DOWNLOAD_EF_DECOMPRESS);

                notifyUIChange(100, -3);

                notifyUIChange(2, -2);
            }
        }

        @Override
        public void onUnzipStart(int category, boolean isFirstlyLoading) {
        }
    }

    /**
     * Ignores finger detection failures, and every success returns false without using the points,
     * items or sentences.
     */
    private class VTFingerDetectListener implements IFingerDetectListener {
        @Override
        public void onFingerDetectFail(int errorCode, String errMsg) {
            //未检测到指尖
        }

        @Override
        public boolean onFingerDetectSuccess(Point2f[] finger, Point2f[] Coordinates, int[] ocrItemIndexs, String[] sentences) {
            return false;
        }
    }
}
