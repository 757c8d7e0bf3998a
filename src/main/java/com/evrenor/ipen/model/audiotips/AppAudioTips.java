/*
 * Plays repeating network-status voice prompts by sending messages to this handler, which act as
 * its timer. The public methods only enqueue a message. handleMessage plays a system sound and
 * posts a delayed loop message, so the prompt repeats until it is cancelled. The disconnect prompt
 * repeats every 12 seconds and the startup no-network prompt every 15 seconds. A single
 * "available" message, sent by stopNetDisconnectTips, cancels both loops. All work runs on the
 * handler's looper, so starts and stops take effect in the order they were sent.
 */
package com.evrenor.ipen.model.audiotips;

import android.os.Handler;
import android.os.Message;

import com.evrenor.ipen.config.SysAudioConstant;
import com.evrenor.ipen.utils.LogUtils;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;

public class AppAudioTips extends Handler {

    private static final String TAG = AppAudioTips.class.getSimpleName();
    private static final int MSG_NETWORK_AVAILABLE = 1001;
    private static final int MSG_NETWORK_DISCONNECT = 1002;
    private static final int MSG_NETWORK_DISCONNECT_LOOP = 1003;
    private static final int MSG_STARTUP_NETWORK_OFF = 1004;
    private static final int MSG_STARTUP_NETWORK_OFF_LOOP = 1005;

    private static final int PER_SECOND = 1000;
    /**
     * 12000 ms between repeated disconnect prompts.
     */
    private static final int TIMEOUT_NETWORK_DISCONNECT = 12 * PER_SECOND;
    /**
     * 15000 ms between repeated startup no-network prompts.
     */
    private static final int INTERVAL_STARTUP_NETWORK_OFF = 15 * PER_SECOND;

    public void startNoNetTips() {
        sendEmptyMessage(MSG_STARTUP_NETWORK_OFF);
    }

    public void startNetDisconnectTips() {
        sendEmptyMessage(MSG_NETWORK_DISCONNECT);
    }

    public void stopNetDisconnectTips() {
        sendEmptyMessage(MSG_NETWORK_AVAILABLE);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NETWORK_AVAILABLE:
                LogUtils.d(TAG, "MSG_NETWORK_AVAILABLE");
                // Clearing both loops here means stopNetDisconnectTips also ends the prompt
                // started by startNoNetTips.
                removeMessages(MSG_NETWORK_DISCONNECT_LOOP);
                removeMessages(MSG_STARTUP_NETWORK_OFF_LOOP);
                break;
            case MSG_NETWORK_DISCONNECT:
                LogUtils.w(TAG, "MSG_NETWORK_DISCONNECT play disconnection audio");
                // Removing any pending loop before posting a new one keeps only one loop alive, so
                // calling startNetDisconnectTips twice does not double the prompt rate.
                removeMessages(MSG_NETWORK_DISCONNECT_LOOP);
                sendEmptyMessageDelayed(MSG_NETWORK_DISCONNECT_LOOP, TIMEOUT_NETWORK_DISCONNECT);
                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_NETWORK_DISCONNECTION);
                break;
            case MSG_NETWORK_DISCONNECT_LOOP:
                LogUtils.d(TAG, "MSG_NETWORK_DISCONNECT_LOOP play disconnection audio");
                // The tick re-posts itself every time, so only MSG_NETWORK_AVAILABLE stops this
                // loop.
                sendEmptyMessageDelayed(MSG_NETWORK_DISCONNECT_LOOP, TIMEOUT_NETWORK_DISCONNECT);
                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_NETWORK_DISCONNECTION);
                break;
            case MSG_STARTUP_NETWORK_OFF:
                LogUtils.w(TAG, "MSG_STARTUP_NETWORK_OFF");
                // Same guard as the disconnect case: a repeated start replaces the pending loop
                // instead of adding a second one.
                removeMessages(MSG_STARTUP_NETWORK_OFF_LOOP);
                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_STARTUP_NETWORK_OFF);
                sendEmptyMessageDelayed(MSG_STARTUP_NETWORK_OFF_LOOP, INTERVAL_STARTUP_NETWORK_OFF);
                break;
            case MSG_STARTUP_NETWORK_OFF_LOOP:
                LogUtils.w(TAG, "MSG_STARTUP_NETWORK_OFF_LOOP");
                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_STARTUP_NETWORK_OFF);
                sendEmptyMessageDelayed(MSG_STARTUP_NETWORK_OFF_LOOP, INTERVAL_STARTUP_NETWORK_OFF);
            default:
                break;
        }
    }

}
