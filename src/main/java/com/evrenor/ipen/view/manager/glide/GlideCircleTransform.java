/*
 * A Glide BitmapTransformation that has no fields, so every instance does the same work. For that
 * reason equality, the hash and the disk-cache key all depend only on the class ID. Glide can then
 * reuse cached results between any two instances.
 */
package com.evrenor.ipen.view.manager.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that cuts the largest centred circle out of the image, e.g. for head
 * pictures; outside the circle the result is transparent.
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * The ID keys both the memory and the disk cache, so changing it discards previously cached
     * results.
     */
    private static final String ID = "com.evrenor.ipen.view.manager.glide.GlideCircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size sets the circle's diameter.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal because they hold no state.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key is only the ID bytes, matching equals and hashCode.
        messageDigest.update(ID_BYTES);
    }
}
