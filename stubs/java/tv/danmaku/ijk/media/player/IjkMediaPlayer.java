// Stand-in for ijkplayer (tv.danmaku.ijk, not served by any registry; it is a native player). It
// decodes nothing: it keeps the data source, the state and the play position on the main thread's
// clock, reports prepared after prepareAsync, and completion when the position reaches the
// duration (read from the media where the platform can, else 0). A local file that is not there
// is an error.
package tv.danmaku.ijk.media.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class IjkMediaPlayer implements IMediaPlayer {
    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED, ERROR, RELEASED }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private String dataSource;
    private IMediaDataSource mediaDataSource;
    private long duration;
    private long position;
    private long startedAt;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int audioStreamType;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private final Runnable completion = this::complete;

    public void setAudioStreamType(int streamType) {
        audioStreamType = streamType;
    }

    /**
     * Volume and stream type are only stored in this stub, since nothing is played; ijkplayer
     * applies them to its audio output.
     */
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void setDataSource(String path) throws IOException {
        checkIdle();
        dataSource = path;
        state = State.INITIALIZED;
    }

    public void setDataSource(IMediaDataSource source) {
        checkIdle();
        // The bytes behind this source are never read, so the duration stays 0 and start completes
        // at once, where ijkplayer plays the media.
        mediaDataSource = source;
        state = State.INITIALIZED;
    }

    public void prepareAsync() {
        if (state != State.INITIALIZED && state != State.STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = State.PREPARING;
        handler.post(() -> {
            if (state != State.PREPARING) {
                return;
            }
            if (dataSource != null && !dataSource.contains("://") && !new File(dataSource).exists()) {
                fail();
                return;
            }
            // Any URL, or a file the platform cannot read, gives a duration of 0, so playback
            // completes as soon as it starts; ijkplayer takes the length from the stream itself.
            duration = readDuration();
            position = 0;
            state = State.PREPARED;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    @Override
    public void start() {
        if (state == State.PREPARED || state == State.PAUSED || state == State.COMPLETED) {
            if (state == State.COMPLETED) {
                position = 0;
            }
            state = State.STARTED;
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(completion, Math.max(0, duration - position));
        }
    }

    @Override
    public void pause() {
        if (state == State.STARTED) {
            position = getCurrentPosition();
            handler.removeCallbacks(completion);
            state = State.PAUSED;
        }
    }

    @Override
    public void stop() {
        if (state == State.STARTED) {
            position = getCurrentPosition();
        }
        handler.removeCallbacks(completion);
        state = State.STOPPED;
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = State.IDLE;
        dataSource = null;
        mediaDataSource = null;
        duration = 0;
        position = 0;
    }

    @Override
    public void release() {
        reset();
        state = State.RELEASED;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onSeekCompleteListener = null;
    }

    @Override
    public boolean isPlaying() {
        return state == State.STARTED;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        if (state == State.STARTED) {
            // The position comes from the uptime clock, not from decoding as in ijkplayer: started
            // at uptime 1000 from position 500, it reads 1300 at uptime 1800, capped at the
            // duration.
            return Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
        }
        return position;
    }

    @Override
    public void seekTo(long msec) {
        boolean playing = state == State.STARTED;
        position = Math.max(0, Math.min(msec, duration));
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, duration - position);
        }
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    private void checkIdle() {
        if (state != State.IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
    }

    private void complete() {
        if (state != State.STARTED) {
            return;
        }
        position = duration;
        state = State.COMPLETED;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    private void fail() {
        state = State.ERROR;
        if (onErrorListener != null) {
            onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private long readDuration() {
        if (dataSource == null || dataSource.contains("://")) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(dataSource);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing to free
            }
        }
    }
}
