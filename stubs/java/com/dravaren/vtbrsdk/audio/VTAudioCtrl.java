// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): its player
// of system audio clips. It decodes nothing and has no clips: a clip plays by being logged (tag
// VTAudioCtrl, "play <name>") and ends on the main thread's next turn, then the next queued clip
// plays. A new clip or list replaces what was queued. Start and end go to the audio state listener
// as type 1 (system audio). There is no background music.
package com.dravaren.vtbrsdk.audio;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dravaren.vtbrsdk.listener.IAudioStateListener;

import java.util.ArrayDeque;
import java.util.Arrays;

public class VTAudioCtrl {
    private static final String TAG = "VTAudioCtrl";
    private static final int TYPE_SYSTEM = 1;
    private static final VTAudioCtrl INSTANCE = new VTAudioCtrl();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<SysAudio> queue = new ArrayDeque<>();
    private final Runnable finish = this::finishCurrent;
    private SysAudio playing;
    private boolean paused;
    private IAudioStateListener listener;

    public static VTAudioCtrl getInstance() {
        return INSTANCE;
    }

    public synchronized void setAudioStateListener(IAudioStateListener listener) {
        this.listener = listener;
    }

    public synchronized void playSysAudio(SysAudio audio) {
        playSysAudios(new SysAudio[]{audio});
    }

    public synchronized void playSysAudios(SysAudio[] audios) {
        stopAllAudios();
        queue.addAll(Arrays.asList(audios));
        playNext();
    }

    public synchronized boolean isVoicePlaying() {
        return playing != null && !paused;
    }

    public synchronized boolean isAllStopButBgm() {
        return playing == null;
    }

    public synchronized void stopAllAudios() {
        handler.removeCallbacks(finish);
        queue.clear();
        playing = null;
        paused = false;
    }

    public synchronized void pauseAllAudios() {
        if (playing != null && !paused) {
            paused = true;
            handler.removeCallbacks(finish);
        }
    }

    public synchronized void resumeAllAudios() {
        if (playing != null && paused) {
            paused = false;
            handler.post(finish);
        }
    }

    private void playNext() {
        playing = queue.poll();
        if (playing == null) {
            return;
        }
        Log.i(TAG, "play " + playing.getName());
        if (listener != null) {
            listener.onAudioStart(TYPE_SYSTEM, playing.getId());
        }
        handler.post(finish);
    }

    private void finishCurrent() {
        IAudioStateListener target;
        SysAudio done;
        synchronized (this) {
            done = playing;
            target = listener;
            playing = null;
        }
        if (done != null && target != null) {
            target.onAudioComplete(TYPE_SYSTEM, done.getId());
        }
        synchronized (this) {
            if (playing == null) {
                playNext();
            }
        }
    }
}
