package com.evrenor.ipen.view.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sideways card gallery: a fling moves more slowly than in a plain list, so that together with
 * CardScaleHelper's snapping one swipe turns about one card.
 */
public class GalleryRecyclerView extends RecyclerView {

    /**
     * Share of the fling speed that is kept.
     */
    private static final float FLING_SCALE = 0.4f;

    public GalleryRecyclerView(Context context) {
        this(context, null);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int) (velocityX * FLING_SCALE), (int) (velocityY * FLING_SCALE));
    }
}
