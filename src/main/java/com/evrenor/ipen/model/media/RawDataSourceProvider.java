/*
 * Serves reads relative to the asset by adding the descriptor's start offset, since the descriptor
 * can point into a larger file such as the APK. The FileChannel opens on the first read and is
 * reused until close, which releases it and then the descriptor.
 */
package com.evrenor.ipen.model.media;

import android.content.res.AssetFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * Hands the player the bytes of a raw resource or asset (an AssetFileDescriptor), read on demand.
 */
public class RawDataSourceProvider implements IMediaDataSource {

    private AssetFileDescriptor mDescriptor;
    private FileChannel mChannel;

    public RawDataSourceProvider(AssetFileDescriptor descriptor) {
        mDescriptor = descriptor;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        if (position >= getSize()) {
            return -1;
        }
        // Clamps to the bytes left: size 4096 at position 900 of a 1000-byte asset reads 100.
        int length = (int) Math.min(size, getSize() - position);
        // A positional read leaves the channel's own position alone, so calls in any order work.
        return channel().read(ByteBuffer.wrap(buffer, offset, length), mDescriptor.getStartOffset() + position);
    }

    @Override
    public long getSize() throws IOException {
        return mDescriptor.getLength();
    }

    @Override
    public void close() throws IOException {
        if (mChannel != null) {
            mChannel.close();
            mChannel = null;
        }
        mDescriptor.close();
    }

    private FileChannel channel() {
        if (mChannel == null) {
            mChannel = new FileInputStream(mDescriptor.getFileDescriptor()).getChannel();
        }
        return mChannel;
    }
}
