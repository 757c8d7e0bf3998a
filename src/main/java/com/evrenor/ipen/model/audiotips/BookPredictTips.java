/*
 * Plays the book-prediction sound when the action is "book", at most once per 9-second window.
 * actionFlag is cleared when the sound plays, and a runnable posted to this handler 9000 ms later
 * sets it back.
 */
package com.evrenor.ipen.model.audiotips;

import android.os.Handler;

import com.evrenor.ipen.config.SysAudioConstant;
import com.evrenor.ipen.utils.LogUtils;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;

/**
 * Description:预测书音效播放
 */

public class BookPredictTips extends Handler {

    private static final String TAG = BookPredictTips.class.getSimpleName();
    private boolean actionFlag = true;

    /**
     * 预测书动作
     *
     * @param action
     */
    public void actionBookPredict(String action) {
        if (action == null)
            return;

        if (action.equals("book")) {
            // Calls inside the 9000 ms window return here; null and any other action string are
            // ignored before this check.
            if (!actionFlag)
                return;
            LogUtils.d(TAG, "action tips book");
            actionFlag = false;
            VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_BS_BOOK);
            postDelayed(() -> actionFlag = true, 9000);
        }
    }

}
