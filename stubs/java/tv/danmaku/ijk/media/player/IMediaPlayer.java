// Stand-in for ijkplayer (tv.danmaku.ijk, not served by any registry): the player and its
// listeners.
package tv.danmaku.ijk.media.player;

/**
 * In this stub, setDataSource, prepareAsync and the listener setters are declared only on
 * IjkMediaPlayer, not on this interface as in ijkplayer.
 */
public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    int MEDIA_ERROR_UNKNOWN = 1;

    void start();

    void stop();

    void pause();

    void reset();

    void release();

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long msec);
}
