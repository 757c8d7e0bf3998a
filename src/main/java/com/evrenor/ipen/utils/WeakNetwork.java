package com.evrenor.ipen.utils;

import android.content.Context;

import com.evrenor.ipen.config.SysAudioConstant;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;

import java.util.ArrayList;

/**
 * Used to the verified weakNetwork
 *
 */
public class WeakNetwork {

    private static final String TAG = "WeakNetwork";
    /** the result status of the check network */
    private int status;
    private Context context;
    private int netUnstableTimes; /* Frequency of network instability */
    private long requestNetTimes; /* Network requests count */
    private ArrayList<Long> unstableNetNums;
    /** Time the last network timeout prompt was played */
    public static long weakNetAudioLastTime;
    /**
     * WeakNetwork constructor
     * @param context
     */
    public WeakNetwork(Context context) {
       this.context = context;
       netUnstableTimes = 0; /* Initialize the frequency of network instability */
        requestNetTimes = 0;
        unstableNetNums = new ArrayList<Long>();
    }

    /**
     * Check whether the network is stable
     * @param time the time consuming of the network request
     * @return status int the define of the network as follow:
     *           1  -- 网络不佳
     *           2  -- 网络很差
     *           3  -- 网络卡顿
     *           5  -- 网络良好
     *           19 -- 网络卡顿，提示音未播放
     */
    public int checkWeakNetwork(long time) {  
    	// The field is reset on every call because playOver8sAudio can overwrite it with 19, and
    	// the field value is what gets returned.
    	status = 5;
    	
    	requestNetTimes++;  /* the frequency of network request time consuming plus one */
        if(time <= 2500) {
            status = 5;
        } else {
            if(time <= 5000) {
                if(unstableNetNums == null) {
                    unstableNetNums = new ArrayList<>(); // 重新初始化
                }
                // Stores the index of this slow request (2.5–5 s) so the gaps between slow
                // requests can be measured.
                unstableNetNums.add(requestNetTimes);

                int sizeNum = unstableNetNums.size();
                if(sizeNum == 4) {
                    long lastUnstableNetTimes = unstableNetNums.get(3);
                    long firstUnstableNetTimes = unstableNetNums.get(0);
                    // A gap of 3 across four entries means the indices are consecutive, e.g.
                    // 7,8,9,10, so four slow requests came in a row.
                    long diffUnstableNetTimes = lastUnstableNetTimes - firstUnstableNetTimes;
                    // four consecutive slow requests
                    if(diffUnstableNetTimes == 3) {
                        unstableNetNums.clear();
                        requestNetTimes = 0;
                        status = 1;

                    } else {
                        // Drops the oldest entry so the list holds the last three slow indices and
                        // the next slow request completes a new window of four.
                        unstableNetNums.remove(0);
                        status = 5;
                    }
                } else {
                    status = 5;
                }

            } else {
                if(time <= 8000) {
                    // A very slow request restarts both the window and the request index, so the
                    // run of four has to build up again from zero.
                    unstableNetNums.clear();
                    requestNetTimes = 0; // 重新计数
                    status = 2;
                } else {
                    unstableNetNums.clear();
                    requestNetTimes = 0;
                    status = 3;
                }
            }
        }

        // This must run before the return, because the over-8s path may change the status to 19
        // when its prompt is not played.
        actionWeakNetTips(status);
      	LogUtils.d(TAG,"elapsedTime: " + time + "\tnetStatus: " + status); 
        return status;
    }

    /**
     * Decide how to play network weak prompts based on the state of the network
     * @param status
     */
    private void actionWeakNetTips(int status) {
        switch(status) {
            case 1: /** 网络不稳 */
                    VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_NETWORK_UNSTABLE);
                break;
            case 2: /** 网络差 */
                    playTimeOutAudio();
                break;
            case 3: /** 网络卡顿 */
                    playOver8sAudio();
                break;
        }
    }

    /**
     * Network timeout alert
     */
    private void playTimeOutAudio() {
        // The timestamp is static and is shared with playNetTimeOutAudio, so across all instances
        // at most one timeout prompt plays per 13 s.
        boolean bk = TimeUtils.isExceedTime(weakNetAudioLastTime,
                13000L);
        if(bk) {
            weakNetAudioLastTime = System.currentTimeMillis();
            // This path stops all other audio before playing, while the over-8s path only plays
            // when nothing but background music is running.
            VTAudioCtrl.getInstance().stopAllAudios();
            VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_NETWORK_TIMEOUT);
        }
    }

    /**
     * Network timeout alarm over 8s
     */
    private void playOver8sAudio() {
        boolean isDetectBg = VTAudioCtrl.getInstance().isAllStopButBgm();
        if(isDetectBg) {
            boolean bk = TimeUtils.isExceedTime(weakNetAudioLastTime,
                    13000L);
            if(bk) {
            	weakNetAudioLastTime = System.currentTimeMillis();
            	 
                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_NETWORK_TIMEOUT);

                status = 3;
            } else {
                status = 19;
            }

        } else {
            status = 19;
        }
    }

    /**
     * Returns true only when the prompt was actually played. It is throttled by the same 13 s
     * shared timestamp.
     */
    public static boolean playNetTimeOutAudio() {
        boolean isDetectBg = VTAudioCtrl.getInstance().isAllStopButBgm();
        if(isDetectBg) {
            boolean bk = TimeUtils.isExceedTime(weakNetAudioLastTime,
                    13000L);
            if(bk) {
                weakNetAudioLastTime = System.currentTimeMillis();

                VTAudioCtrl.getInstance().playSysAudio(SysAudioConstant.SYS_HTTPERROR_NPAGETIMEOUT);
                return true;
            }  
        } 

        return false;
    }
}
