package com.evrenor.ipen.view.manager.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds only the chosen corners of the image by a radius given in dp.
 * The corners are one hex digit each in the flags: 0x1 top left, 0x10 top right, 0x100 bottom
 * left, 0x1000 bottom right; e.g. 0x11 (17) rounds the top two, 0x1111 (4369) all four.
 */
public class GlideFlexibleRoundTransform extends BitmapTransformation {

    private static final String ID = "com.evrenor.ipen.view.manager.glide.GlideFlexibleRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private static final int CORNER_TOP_LEFT = 0x1;
    private static final int CORNER_TOP_RIGHT = 0x10;
    private static final int CORNER_BOTTOM_LEFT = 0x100;
    private static final int CORNER_BOTTOM_RIGHT = 0x1000;

    /**
     * Corner radius in pixels.
     */
    private final int mRadius;
    private final int mCorners;

    public GlideFlexibleRoundTransform(Context context, int dp, int corners) {
        // The dp value becomes pixels once, with the density of the given context; for example, 8
        // dp at density 3 gives 24 px.
        mRadius = Math.round(context.getResources().getDisplayMetrics().density * dp);
        mCorners = corners;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Glide takes the radii in the order top left, top right, bottom right, bottom left, so
        // the last two differ from the order of the constants.
        return TransformationUtils.roundedCorners(pool, toTransform,
                radius(CORNER_TOP_LEFT), radius(CORNER_TOP_RIGHT),
                radius(CORNER_BOTTOM_RIGHT), radius(CORNER_BOTTOM_LEFT));
    }

    private float radius(int corner) {
        // Only the lowest bit of each hex digit counts, so a flag of 0x2 rounds no corner.
        return (mCorners & corner) != 0 ? mRadius : 0f;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideFlexibleRoundTransform)) {
            return false;
        }
        GlideFlexibleRoundTransform other = (GlideFlexibleRoundTransform) o;
        return other.mRadius == mRadius && other.mCorners == mCorners;
    }

    @Override
    public int hashCode() {
        // This must stay in step with equals: radius and corners both count.
        return (ID.hashCode() * 31 + mRadius) * 31 + mCorners;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius and the corners go in as 4 bytes each, so transforms that differ in either
        // are cached apart.
        messageDigest.update(ByteBuffer.allocate(8).putInt(mRadius).putInt(mCorners).array());
    }
}
