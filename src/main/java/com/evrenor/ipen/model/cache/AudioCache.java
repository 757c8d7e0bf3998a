/*
 * Plays course audio from a queue of URLs while downloading each one with Aria into the path
 * PathUtils gives it. playAudio plays the downloaded file when Aria reports state 1 and the file
 * exists; otherwise it streams the URL through PlayerManager and starts, restarts or resumes the
 * download. PlayerManager reports back to the inner PlayStatusListener. Its onComplete moves
 * through mAudioUrls by calling playAudio, and it posts the stored AudioStatusEvent on EventBus
 * when the queue ends or playback fails.
 */
package com.evrenor.ipen.model.cache;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.gistandard.androidbase.utils.FileUtils;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.event.AudioStatusEvent;
import com.evrenor.ipen.model.manager.player.PlayerManager;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.PathUtils;
import com.evrenor.ipen.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频播放缓存
 */
public class AudioCache {

    /**
     * Holds the single instance; getInstance fills it with compareAndSet, so threads that race all
     * get the same object.
     */
    private static final AtomicReference<AudioCache> mInstance = new AtomicReference<>();

    /**
     * Declared before mPlayManager because field initializers run in order, so the player receives
     * this listener rather than null.
     */
    private PlayStatusListener mPlayerListener = new PlayStatusListener();

    private PlayerManager mPlayManager = new PlayerManager(mPlayerListener);

    private List<String> mAudioUrls = new ArrayList<>();

    /**
     * URL of the track last requested; playAudio sets it on every call, and start replays it.
     */
    private String mCurrentAudioUrl;

    /**
     * Index of mCurrentAudioUrl in mAudioUrls, or -1 before a queue is set; playAudio never
     * changes it, so onComplete checks it against the URL.
     */
    private int mCurrentPosition = -1;

    /**
     * Chooses which finish event sendPostEvent posts; while it is null, nothing is posted.
     */
    private AudioStatusEvent mAudioStatusEvent;

    /**
     * A thread whose compareAndSet loses throws away its own AudioCache, together with the
     * PlayerManager that AudioCache built, and loops to read the winner.
     */
    public static AudioCache getInstance() {

        for (; ; ) {
            AudioCache instance = mInstance.get();
            if (instance != null) {
                return instance;
            }
            instance = new AudioCache();
            if (mInstance.compareAndSet(null, instance)) {
                return instance;
            }
        }

    }

    /**
     * 设置url
     *
     * @param list
     */
    public void setAudioUrl(List<String> list) {
        // The old queue is dropped first, so an empty argument leaves an empty queue but keeps the
        // previous mCurrentAudioUrl and mCurrentPosition.
        if (mAudioUrls != null) {
            mAudioUrls.clear();
        }
        if (ObjectUtils.isEmpty(list)) return;
        mAudioUrls.addAll(list);
        // Playback position is tracked by URL and queue index, so onComplete later finds the next
        // entry from these values.
        mCurrentAudioUrl = mAudioUrls.get(0);
        mCurrentPosition = 0;
        // Every queued URL starts downloading now; for [a, b, c], playback state points at a,
        // position 0, while b and c fetch in the background.
        preloadResource(list);
    }

    /**
     * 设置播放完毕事件
     *
     * @param status
     */
    public void setAudioStatusEvent(AudioStatusEvent status) {
        mAudioStatusEvent = status;
    }

    /**
     * 预加载要播放的音乐
     *
     * @param list
     */
    private void preloadResource(List<String> list) {
        if (ObjectUtils.isEmpty(list)) return;
        // With no network, nothing is downloaded here; playAudio checks each URL again when it is
        // played.
        if (!NetworkKit.isNetworkAvailable(MainApplication.getApplication())) return;
        for (String url : list) {
            if (TextUtils.isEmpty(url)) continue;
            DownloadEntity downloadEntity = Aria.download(MainApplication.getApplication()).getDownloadEntity(url);
            //音频路径
            String audioUrl = PathUtils.getCourseAudioDir(MainApplication.getApplication(), url);
            if (ObjectUtils.isEmpty(downloadEntity)) {
                Aria.download(MainApplication.getApplication()).load(url).setDownloadPath(audioUrl).start();
            } else {
                //下载完成
                if (1 == downloadEntity.getState()) {
                    //文件不存在重新下载
                    if (!FileUtils.isFileExist(audioUrl)) {
                        // Aria's record is cancelled with true before starting again, so the
                        // missing file is downloaded anew to the same path.
                        Aria.download(MainApplication.getApplication()).load(url).cancel(true);
                        Aria.download(MainApplication.getApplication()).load(url).setDownloadPath(audioUrl).start();
                    }
                } else {
                    // Any state other than 1 and 4 is resumed; state 4 is left as it is.
                    if (4 != downloadEntity.getState()) {
                        //重新下载
                        Aria.download(MainApplication.getApplication()).load(url).resume();
                    }
                }
            }
        }
    }

    /**
     * 播放音频
     *
     * @param url
     */
    public void playAudio(String url) {
        if (TextUtils.isEmpty(url)) return;
        mCurrentAudioUrl = url;
        DownloadEntity downloadEntity = Aria.download(MainApplication.getApplication()).getDownloadEntity(url);
        //音频路径
        String audioUrl = PathUtils.getCourseAudioDir(MainApplication.getApplication(), url);
        // Local playback needs both Aria state 1 and an existing file; every other branch streams
        // the remote URL while the download proceeds.
        if (ObjectUtils.isEmpty(downloadEntity)) {
            Aria.download(MainApplication.getApplication()).load(url).setDownloadPath(audioUrl).start();
            mPlayManager.playAudio(url);
        } else {
            //下载完成
            if (1 == downloadEntity.getState()) {
                //文件存在则播放本地文件
                if (FileUtils.isFileExist(audioUrl)) {
                    mPlayManager.playAudio(audioUrl);
                } else {
                    Aria.download(MainApplication.getApplication()).load(url).cancel(true);
                    Aria.download(MainApplication.getApplication()).load(url).setDownloadPath(audioUrl).start();
                    mPlayManager.playAudio(url);
                }
            } else {
                //重新下载
                if (4 != downloadEntity.getState()) {
                    Aria.download(MainApplication.getApplication()).load(url).resume();
                }
                mPlayManager.playAudio(url);
            }
        }
    }

    /**
     * 播放音频
     */
    public void start() {
        if (TextUtils.isEmpty(mCurrentAudioUrl)) {
            return;
        }
        // Goes through playAudio again, so the download state and the local file are checked
        // afresh.
        playAudio(mCurrentAudioUrl);
    }

    /**
     * 暂停播放音频
     */
    public void pause() {
        if (mPlayManager == null) return;
        mPlayManager.pause();
    }

    /**
     * 释放资源
     */
    public void clear() {
        // Releases the player and empties the queue. mCurrentAudioUrl and mAudioStatusEvent are
        // kept, so a later start still targets the old URL.
        if (mPlayManager != null) {
            mPlayManager.releasePlayer();
        }
        if (!ObjectUtils.isEmpty(mAudioUrls)) {
            mAudioUrls.clear();
        }
    }

    /**
     * 是否播放中
     */
    public boolean isPlaying() {
        if (mPlayManager == null) return false;
        return mPlayManager.isPlaying();
    }

    /**
     * 拖动
     *
     * @param timeLength
     */
    public void seekTo(int timeLength) {
        if (mPlayManager == null) return;
        mPlayManager.seekTo(timeLength);
    }

    /**
     * 设置时长
     */
    public void setDuration(long duration) {
        if (mPlayManager == null) return;
        mPlayManager.setDuration(duration);
    }

    /**
     * 发送播放完毕事件
     */
    public void sendPostEvent() {
        // Each case posts the stored constant; a value without a case posts nothing, and the
        // stored value is not reset after posting.
        if (ObjectUtils.isEmpty(mAudioStatusEvent)) return;
        switch (mAudioStatusEvent) {
            case PACKET_PLAY_FINISH:
                EventBus.getDefault().post(AudioStatusEvent.PACKET_PLAY_FINISH);
                break;
            case HIGHTLIGHT_PLAY_FINISH:
                EventBus.getDefault().post(AudioStatusEvent.HIGHTLIGHT_PLAY_FINISH);
                break;
            case DIFFICULTLY_PLAY_FINISH:
                EventBus.getDefault().post(AudioStatusEvent.DIFFICULTLY_PLAY_FINISH);
                break;
            //跟读
            case READ_EVALUATION_PLAY_FINISH:
                EventBus.getDefault().post(AudioStatusEvent.READ_EVALUATION_PLAY_FINISH);
                break;
            //荣誉
            case LEARN_REPORT_PLAY_FINISH:
                EventBus.getDefault().post(AudioStatusEvent.LEARN_REPORT_PLAY_FINISH);
                break;
            //课程介绍
            case COURSE_PLAY_FINISH:
                EventBus.getDefault().post(AudioStatusEvent.COURSE_PLAY_FINISH);
                break;
        }
    }

    /**
     * 设置音量大小
     *
     * @param leftVolume
     * @param rightVolume
     */
    public void setVolume(float leftVolume, float rightVolume) {
        if (mPlayManager == null) return;
        mPlayManager.setVolume(leftVolume, rightVolume);
    }

    /**
     * 设置静音状态
     *
     * @param streamType
     * @param state
     */
    public void setStreamMute(int streamType, Boolean state) {
        // Acts on the device-wide stream through AudioManager, not on this player; state is
        // unboxed, so it must not be null.
        AudioManager audioManager = (AudioManager) MainApplication.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(streamType, state);
    }

    /**
     * 播放状态监听
     */
    public class PlayStatusListener implements PlayerManager.PlayerListener {
        /**
         * An empty message gives a generic toast. A message not starting with http is taken as a
         * local file path and deleted, so the next playAudio for that URL finds the file missing
         * and downloads it again. Messages starting with http show no toast. Every error posts the
         * finish event and leaves the queue where it is.
         */
        @Override
        public void onError(String errorString) {
            if (TextUtils.isEmpty(errorString)) {
                ToastUtil.showMessage(MainApplication.getApplication().getString(R.string.read_evaluation_audio_error));
            } else if (!errorString.startsWith("http")) {
                //from local audio
                ToastUtil.showMessage(MainApplication.getApplication().getString(R.string.read_evaluation_audio_unlocal));
                //删除本地的音频
                FileUtils.deleteFile(errorString);
            }
            sendPostEvent();
        }

        @Override
        public void onComplete(String data) {
            // With no queue, for example after clear or when only playAudio was used, completion
            // just posts the finish event.
            if (ObjectUtils.isEmpty(mAudioUrls)) {
                sendPostEvent();
                return;
            }
            //说明结束，继续播放下一个音频
            int position = -1;
            // The tracked index is trusted only if it still holds the current URL. For queue [a,
            // b, a] at index 2, a search would find index 0 and play b again; this check gives
            // next index 3 instead, which ends the queue.
            if (mCurrentPosition >= 0 && mCurrentPosition < mAudioUrls.size()
                    && TextUtils.equals(mAudioUrls.get(mCurrentPosition), mCurrentAudioUrl)) {
                position = mCurrentPosition;
            }
            for (int i = 0; position < 0 && i < mAudioUrls.size(); i++) {
                String audioUrl = mAudioUrls.get(i);
                if (TextUtils.isEmpty(audioUrl)) continue;
                // Duplicate URLs match their first occurrence only when the tracked position does
                // not hold the current URL.
                if (audioUrl.equals(mCurrentAudioUrl)) {
                    //找到position
                    position = i;
                    break;
                }
            }
            // Queue [a, b], finishing a at 0, gives 1, so b plays; finishing b gives 2, past the
            // end, so the event is posted. A URL not in the queue leaves position -1 and also ends
            // playback.
            int nextPosition = position + 1;
            //下一个音频地址不存在,发送事件
            if (position < 0 || ObjectUtils.isOutOfBounds(mAudioUrls, nextPosition)) {
                sendPostEvent();
            } else {
                // Updated before playAudio because playAudio records only the URL, not the index.
                mCurrentPosition = nextPosition;
                playAudio(mAudioUrls.get(nextPosition));
            }
        }
    }

}
