/*
 * Plays one audio source at a time, either from a path or address string or from an asset
 * descriptor, reusing a single IjkMediaPlayer that is reset before each source. An error or a
 * natural completion releases the player and then notifies the listener. An optional cut-off uses
 * seekTo and setDuration: a single-thread scheduler checks each second whether playback has run
 * the set duration past the start point, then posts to playerHandler, which releases the player.
 * mediaPlayer, isSeeking, mStartTime and mDuration are shared between the scheduler thread and the
 * caller's thread.
 */
package com.evrenor.ipen.model.manager.player;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evrenor.ipen.model.media.RawDataSourceProvider;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * @desc ijk声音播放器
 */

public class PlayerManager {

    private PlayerListener playerListener;

    private IjkMediaPlayer mediaPlayer;
    private float mLeftVolume = 1.0f;
    private float mRightVolume = 1.0f;

    private ScheduledExecutorService scheduledExecutorService;
    private boolean isSeeking;

    /**
     * Built without a Looper argument, so it handles messages on the thread that created this
     * PlayerManager.
     */
    private Handler playerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reaching the set duration ends playback as a completion does, so the listener moves on.
            boolean wasPlaying = mediaPlayer != null;
            releasePlayer();
            if (wasPlaying && playerListener != null) {
                playerListener.onComplete(null);
            }
        }
    };
    /**
     * The position the cut-off is measured from. It carries over to later tracks until the next
     * seekTo.
     */
    private int mStartTime;
    /**
     * A value of zero or less means there is no cut-off.
     */
    private long mDuration;


    public interface PlayerListener {
        void onComplete(String url);

        void onError(String url);
    }

    public void releasePlayer() {
        // Stopping the scheduler first also drops its pending message, so a late tick cannot
        // release a player created afterwards.
        stopSchedule();
        // A duration holds for one playback only, so it cannot cut later audio on a shared player.
        mDuration = 0;
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        // Nulling the field makes the next playAudio build a fresh player.
        mediaPlayer = null;
    }

    public PlayerManager() {
    }

    public PlayerManager(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * @desc 播放本地已下载的文件
     */
    public boolean playAudio(final String url) {
        if (TextUtils.isEmpty(url)) {
            if (playerListener != null) {
                playerListener.onError(url);
            }
            return false;
        }
        // A playing player is stopped but kept. The reset below returns it to idle either way, so
        // a new data source can be set.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        } else if (null == mediaPlayer) {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        try {
            mediaPlayer.reset();

            // Applies the last values given to setVolume, so a level set while no player existed
            // still takes effect.
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);

            mediaPlayer.setDataSource(url);

            // Preparation is asynchronous: true only means setup started, and later failures
            // arrive through the error listener.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    mediaPlayer.start();
                    if (playerListener != null) {
                        // The cut-off scheduler starts only when a listener was supplied.
                        startSchedule(mediaPlayer.getDuration());
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    releasePlayer();
                    if (playerListener != null) {
                        playerListener.onError(url);
                    }
                    // Returning true marks the error as handled.
                    return true;
                }
            });
            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    releasePlayer();
                    if (playerListener != null) {
                        playerListener.onComplete(url);
                    }
                }
            });
            return true;
        } catch (Exception e) {
            LogUtils.e("Enter playAudio method.Exception: " + e);
            releasePlayer();
            if (playerListener != null) {
                playerListener.onError(url);
            }
            return false;
        }
    }

    /**
     * @desc 播放资源文件
     */
    public boolean playAudio(final AssetFileDescriptor fileDis) {
        if (ObjectUtils.isEmpty(fileDis)) {
            if (playerListener != null) {
                // Callbacks of this overload identify the source by the descriptor's string form.
                playerListener.onError(fileDis == null ? null : fileDis.getFileDescriptor().toString());
            }
            return false;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        } else if (null == mediaPlayer) {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        try {
            mediaPlayer.reset();

            RawDataSourceProvider rawDataSourceProvider = new RawDataSourceProvider(fileDis);
            mediaPlayer.setDataSource(rawDataSourceProvider);

            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    mediaPlayer.start();
                    if (playerListener != null) {
                        startSchedule(mediaPlayer.getDuration());
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    releasePlayer();
                    if (playerListener != null) {
                        playerListener.onError(fileDis.getFileDescriptor().toString());
                    }
                    return true;
                }
            });
            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    releasePlayer();
                    if (playerListener != null) {
                        playerListener.onComplete(fileDis.getFileDescriptor().toString());
                    }
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
            if (playerListener != null) {
                playerListener.onError(fileDis.getFileDescriptor().toString());
            }
            return false;
        }
    }

    /**
     * The start point is recorded even when nothing is playing. For example, seekTo(30000) with
     * setDuration(10000) cuts playback on the first tick at or after position 40000.
     */
    public void seekTo(int startTime) {
        mStartTime = startTime;
        if (mediaPlayer == null) return;
        mediaPlayer.seekTo(startTime);
        // While this is true the scheduler skips its check, so the jump itself is not counted
        // against the duration.
        isSeeking = true;
        mediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                isSeeking = false;
            }
        });
    }

    /**
     * 设置音量
     */
    public void setVolume(float leftVolume, float rightVolume) {
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
        if (null != mediaPlayer) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        if (null == mediaPlayer) return false;
        return mediaPlayer.isPlaying();
    }

    //开启任务
    private void startSchedule(final long duration) {
        /*stop previous task*/
        stopSchedule();

        /*start new task*/
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first check runs one second after start and then every second, so the cut-off can
        // land up to about a second late.
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (isSeeking || !isPlaying()) return;
                if (mDuration > 0 && mediaPlayer.getCurrentPosition() - mStartTime >= mDuration) {
                    playerHandler.sendEmptyMessage(0);
                }
            }
        }, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    //停止任务
    private void stopSchedule() {
        if (scheduledExecutorService != null) {
            // Nulling the field lets the next startSchedule create a fresh executor.
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        }
        playerHandler.removeMessages(0);
    }

    /**
     * Takes effect on the next tick and lasts until releasePlayer clears it, which also happens
     * when a track completes or fails.
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }
}
