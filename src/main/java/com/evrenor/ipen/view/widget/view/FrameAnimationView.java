package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for a frame-by-frame animation; each frame is described by an AnimData.
 */
public class FrameAnimationView extends AppCompatImageView {

    public FrameAnimationView(Context context) {
        this(context, null);
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One frame: the drawable resource id of its picture (0 when the picture is missing).
     */
    public static class AnimData {
        /**
         * Holds 0 for a missing picture, so check it before setting it as the image.
         */
        public int filePath;
    }
}
