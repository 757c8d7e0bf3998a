/*
 * A Glide BitmapTransformation holding only a corner radius in pixels, converted from dp at
 * construction. equals, hashCode and the disk-cache key all include the radius, so images rounded
 * by different radii are cached apart and equal radii share cache entries.
 */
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
 * Glide transformation that rounds all four corners of the image by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * The ID is part of every cache key, so changing it discards previously cached results.
     */
    private static final String ID = "com.evrenor.ipen.view.manager.glide.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * Corner radius in pixels.
     */
    private final int mRadius;

    public GlideRoundTransform(Context context, int dp) {
        // dp is converted to pixels and rounded: 5 dp at density 3 gives 15 px, and at density 1.5
        // gives 7.5, which rounds to 8.
        mRadius = Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The bitmap is rounded as given; outWidth and outHeight are not used, so any crop must
        // come before this in the chain.
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        // Equal by pixel radius, so two instances built with the same radius on one device match.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        // The hash mixes the radius into the ID's hash, consistent with equals.
        return ID.hashCode() * 31 + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian bytes after the ID, so the disk key changes
        // with it.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }
}
