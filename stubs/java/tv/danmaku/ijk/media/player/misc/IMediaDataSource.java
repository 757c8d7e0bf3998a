// Stand-in for ijkplayer (tv.danmaku.ijk, not served by any registry): media bytes the app hands
// the player itself.
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
