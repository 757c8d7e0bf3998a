/*
 * Schedules repeating voice hints for the recognition screen and plays a sound for network errors.
 * The hints are driven by messages to this handler. A start message resets the hint's counter and
 * schedules a tick 30 seconds out. Each tick plays a random clip and schedules the next only while
 * the counter is below its maximum. A stop message resets the counter and removes the pending
 * tick. The error methods first stop both hint loops and then choose a sound by error code.
 */
package com.evrenor.ipen.model.audiotips;

import android.os.Handler;
import android.os.Message;

import com.evrenor.ipen.config.SysAudioConstant;
import com.evrenor.ipen.utils.BaseCommonUtils;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.WeakNetwork;
import com.dravaren.basesdk.network.base.HttpErrCode;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;

/**
 * Description:识别前端提示音效
 */

public class RecognizeAudioTips extends Handler {
    private static final String TAG = RecognizeAudioTips.class.getSimpleName();

    private static final int MSG_SHOWCOVER_TIPS_START = 10;
    private static final int MSG_SHOWCOVER_TIPS_STOP = 11;
    private static final int MSG_SHOWCOVER_TIPS = 12;

    private static final int MSG_PAGETURN_TIPS_START = 110;
    private static final int MSG_PAGETURN_TIPS_STOP = 111;
    private static final int MSG_PAGETURN_TIPS = 112;

    private static final int PER_SECOND = 1000;
    /* 音频播放间隔， 单位毫秒*/
    private static final int PAGETURN_TIPS_INTERVAL = 30 * PER_SECOND;
    private static final int SHOWCOVER_TIPS_INTERVAL = 30 * PER_SECOND;

    /* 最大播放次数 */
    private static final int SHOWCOVER_TIPS_MAX_COUNT = 5;
    private static final int PAGETURN_TIPS_MAX_COUNT = -1;

    /**
     * Hints played since the last start or stop; both reset it to 0.
     */
    private int mShowCoverTipsCount = 0;
    private int mPageTurnTipsCount = 0;
    private static final int INTERVAL_ACTION_RECOGNIZE_ERR = 15 * PER_SECOND;
    private long lastActionRecognizeErrTick = 0;

    /**
     * 启动显示封面提示
     */
    public void startShowCoverTips() {
        sendEmptyMessage(MSG_SHOWCOVER_TIPS_START);
    }

    /**
     * 关闭显示封面提示
     */
    public void stopShowCoverTips() {
        sendEmptyMessage(MSG_SHOWCOVER_TIPS_STOP);
    }

    /**
     * 启动翻页提示
     */
    public void startPageTurnTips() {
        sendEmptyMessage(MSG_PAGETURN_TIPS_START);
    }

    /**
     * 关闭翻页提示
     */
    public void stopPageTurnTips() {
        sendEmptyMessage(MSG_PAGETURN_TIPS_STOP);
    }

    /**
     * 关闭所有无识别结果的提示
     */
    public void stopAllTips() {
        stopPageTurnTips();
        stopShowCoverTips();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        switch (what) {
            case MSG_SHOWCOVER_TIPS_START:
                mShowCoverTipsCount = 0;
                // Removing a pending tick before posting keeps a single loop, and the reset count
                // gives a restarted cycle its full number of prompts again.
                removeMessages(MSG_SHOWCOVER_TIPS);
                sendEmptyMessageDelayed(MSG_SHOWCOVER_TIPS, SHOWCOVER_TIPS_INTERVAL);
                break;
            case MSG_SHOWCOVER_TIPS_STOP:
                mShowCoverTipsCount = 0;
                removeMessages(MSG_SHOWCOVER_TIPS);
                break;
            case MSG_SHOWCOVER_TIPS:
                LogUtils.i(TAG, "MSG_SHOWCOVER_TIPS-count=" + mShowCoverTipsCount);
                // With a max of 5, a start at 0 s plays at 30, 60, 90, 120 and 150 s. The tick at
                // 180 s finds the count at 5, plays nothing and posts no further tick, so the loop
                // ends by itself.
                if (mShowCoverTipsCount < SHOWCOVER_TIPS_MAX_COUNT) {
                    playShowCoverTips();
                    mShowCoverTipsCount++;
                }
                break;
            case MSG_PAGETURN_TIPS_START:
                mPageTurnTipsCount = 0;
                removeMessages(MSG_PAGETURN_TIPS);
                sendEmptyMessageDelayed(MSG_PAGETURN_TIPS, PAGETURN_TIPS_INTERVAL);
                break;
            case MSG_PAGETURN_TIPS_STOP:
                mPageTurnTipsCount = 0;
                removeMessages(MSG_PAGETURN_TIPS);
                break;
            case MSG_PAGETURN_TIPS:
                LogUtils.i(TAG, "MSG_PAGETURN_TIPS-count=" + mPageTurnTipsCount);
                if (mPageTurnTipsCount < PAGETURN_TIPS_MAX_COUNT) {
                    playPageTurnTips();
                    mPageTurnTipsCount++;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 播放显示封面提示
     */
    private void playShowCoverTips() {
        // The next tick is scheduled here rather than in handleMessage, so a tick that does not
        // play also does not re-post. This is how the loop stops once the count reaches its
        // maximum.
        sendEmptyMessageDelayed(MSG_SHOWCOVER_TIPS, SHOWCOVER_TIPS_INTERVAL);

        int length = SysAudioConstant.SYS_BR_SHOWCOVER_TIPS.length;
        int index = BaseCommonUtils.makeRandom(length);
        VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_BR_SHOWCOVER_TIPS[index]);
    }

    /**
     * 播放翻页提示
     */
    private void playPageTurnTips() {
        // As with the cover hint, the next tick exists only if this method runs.
        sendEmptyMessageDelayed(MSG_PAGETURN_TIPS, PAGETURN_TIPS_INTERVAL);

        int length = SysAudioConstant.SYS_BR_PAGETURN_TIPS.length;
        int index = BaseCommonUtils.makeRandom(length);
        VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_BR_PAGETURN_TIPS[index]);
    }

    // ---------------------------- 以下为cloudapi事件音效 -----------------------------------------

    /**
     * 处理网络错误时的播报，先关闭所有提示
     *
     * @param errCode
     * @param errMsg
     */
    public boolean netErrorTips(int errCode, String errMsg) {
        LogUtils.w(TAG, "code=" + errCode + ", msg=" + errMsg);
        // stopAllTips only enqueues stop messages, so the pending ticks are removed when the
        // looper reaches them, not before this method returns.
        stopAllTips();
        return actionNetErrTips(errCode, errMsg);
    }

    /**
     * 处理网络错误时的播报
     *
     * @param errCode
     * @param errMsg
     */
    public boolean actionNetErrTips(int errCode, String errMsg) {
        // Returns false when nothing is played here. Codes 120 and 122 return false if
        // WeakNetwork.playNetTimeOutAudio() reports false. Other codes return false when
        // HttpErrCode.isHttpErr accepts them. Every remaining code plays the connect-failed sound
        // and returns true.
        switch (errCode) {
            case 120:
            case 122:
                if (!WeakNetwork.playNetTimeOutAudio()) {
                    return false;
                }
                break;
            default:
                if (HttpErrCode.isHttpErr(errCode)) {
                    return false;
                }
                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_HTTPERROR_CONNECTFAILED);
        }
        return true;
    }

}
