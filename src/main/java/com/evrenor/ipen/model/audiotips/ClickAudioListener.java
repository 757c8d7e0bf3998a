/*
 * Base click listener that turns off the view's built-in click sound, plays the app's click sound,
 * and then passes the view to the subclass's click method.
 */
package com.evrenor.ipen.model.audiotips;

import android.view.View;

import com.evrenor.ipen.config.SysAudioConstant;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;

/**
 * Description:控件添加点击音效处理
 */

public abstract class ClickAudioListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // 禁止系统自带点击声音
        v.setSoundEffectsEnabled(false);
        // 点击音效
        playAudio();
        // 执行后续点击动作
        click(v);
    }

    public void playAudio() {
        VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_BTN_EF_CLICK);
    }

    public abstract void click(View v);
}
