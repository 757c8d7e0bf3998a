/*
 * Drives periodic voice prompts while an app package or a resource download runs, using messages
 * to this handler as a timer. Each start message schedules a loop message 15 seconds later. Each
 * loop message plays a randomly chosen clip and schedules itself again, and the end message
 * removes the pending loop. The resource loop also reads a foreground flag that the start and
 * update messages refresh through arg1. It keeps ticking but plays only while that flag is true.
 * The APK and resource loops use separate message ids, so they run and stop independently.
 */
package com.evrenor.ipen.model.audiotips;

import android.os.Handler;
import android.os.Message;

import com.evrenor.ipen.config.SysAudioConstant;
import com.evrenor.ipen.utils.BaseCommonUtils;
import com.evrenor.ipen.utils.LogUtils;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;

/**
 * Description:下载音效
 */

public class DownloadAudioTips extends Handler {
    private static final String TAG = DownloadAudioTips.class.getSimpleName();

    private static final int MSG_APK_DOWNLOAD_START = 1;
    private static final int MSG_APK_DOWNLOAD_END = 2;
    private static final int MSG_APK_DOWNLOAD_ERROR = 3;
    private static final int MSG_APK_DOWNLOADING_TIPS_LOOP = 4;

    private static final int MSG_RES_DOWNLOAD_START = 101;
    private static final int MSG_RES_DOWNLOADING = 102;
    private static final int MSG_RES_DOWNLOAD_END = 103;
    private static final int MSG_RES_DOWNLOAD_ERROR = 104;
    private static final int MSG_RES_DOWNLOADING_TIPS_LOOP = 105;

    private static final int PER_SECOND = 1000;
    private static final int INTERVAL_DOWNLOADING = 15 * PER_SECOND;

    /**
     * Written only in handleMessage from arg1 of the resource start and update messages, and read
     * by the resource loop on each tick.
     */
    private boolean isForeground = false;

    public void startDownloadApkTips() {
        sendEmptyMessage(MSG_APK_DOWNLOAD_START);
    }

    public void stopDownloadApkTips() {
        sendEmptyMessage(MSG_APK_DOWNLOAD_END);
    }

    public void startDownloadResTips(boolean isForeground) {
        sendMsg(MSG_RES_DOWNLOAD_START, isForeground);
    }

    public void updateDownloadResState(boolean isForeground) {
        sendMsg(MSG_RES_DOWNLOADING, isForeground);
    }

    public void stopDownloadResTips() {
        // The true argument is not read; the end handler only removes the pending loop.
        sendMsg(MSG_RES_DOWNLOAD_END, true);
    }

    /**
     * 发送处理消息
     *
     * @param messageId 消息id
     * @param arg 参数
     */
    private void sendMsg(int messageId, boolean arg) {
        Message msg = new Message();
        msg.what = messageId;
        // The boolean travels as arg1, 1 for true and 0 for false, and handleMessage compares it
        // against 1.
        msg.arg1 = arg ? 1 : 0;
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case MSG_APK_DOWNLOAD_START:
                // The first prompt plays 15 s after the start, not at once. A download that starts
                // and is stopped within 15 s therefore never plays a prompt.
                removeMessages(MSG_APK_DOWNLOADING_TIPS_LOOP);
                sendEmptyMessageDelayed(MSG_APK_DOWNLOADING_TIPS_LOOP, INTERVAL_DOWNLOADING);
                break;
            case MSG_APK_DOWNLOAD_END:
            case MSG_APK_DOWNLOAD_ERROR:
                removeMessages(MSG_APK_DOWNLOADING_TIPS_LOOP);
                break;
            case MSG_APK_DOWNLOADING_TIPS_LOOP:
                int len = SysAudioConstant.SYS_APK_DOWNLOAD_TIPS.length;
                // The index comes from BaseCommonUtils.makeRandom with the array length and is
                // used directly to pick a clip, so repeated ticks can vary the sound.
                int index = BaseCommonUtils.makeRandom(len);
                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_APK_DOWNLOAD_TIPS[index]);
                sendEmptyMessageDelayed(MSG_APK_DOWNLOADING_TIPS_LOOP, INTERVAL_DOWNLOADING);
                break;
            case MSG_RES_DOWNLOAD_START:
                isForeground = msg.arg1 == 1;
                removeMessages(MSG_RES_DOWNLOADING_TIPS_LOOP);
                sendEmptyMessageDelayed(MSG_RES_DOWNLOADING_TIPS_LOOP, INTERVAL_DOWNLOADING);
                break;
            case MSG_RES_DOWNLOADING:
                // Only the flag changes here; the next scheduled tick picks it up, up to 15 s
                // later.
                isForeground = msg.arg1 == 1;
                break;
            case MSG_RES_DOWNLOAD_END:
            case MSG_RES_DOWNLOAD_ERROR:
                removeMessages(MSG_RES_DOWNLOADING_TIPS_LOOP);
                break;
            case MSG_RES_DOWNLOADING_TIPS_LOOP:
                LogUtils.d(TAG, "MSG_RES_DOWNLOADING_TIPS_LOOP-isForeground=" + isForeground);
                // A background tick skips playback but still re-schedules, so a later update to
                // foreground resumes prompts without a new start.
                if (isForeground) {
                    // len and index reuse the locals declared in the APK case, because all cases
                    // share one switch scope.
                    len = SysAudioConstant.SYS_RES_DOWNLOAD_TIPS.length;
                    index = BaseCommonUtils.makeRandom(len);
                    VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_RES_DOWNLOAD_TIPS[index]);
                }
                sendEmptyMessageDelayed(MSG_RES_DOWNLOADING_TIPS_LOOP, INTERVAL_DOWNLOADING);
                break;
            default:
                break;
        }
    }
}
