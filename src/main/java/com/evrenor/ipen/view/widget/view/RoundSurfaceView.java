/*
 * A VideoView that clips its own drawing to a rounded rectangle with a 14 dp radius while isRound
 * is true. It fills whatever size its parent offers, not the video's aspect ratio, and setMargin
 * moves it by rewriting its RelativeLayout margins from a Margin value.
 */
package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.gistandard.androidbase.utils.DisplayUtils;

public class RoundSurfaceView extends VideoView {
    private boolean isRound = true;
    private int radius = 0;

    public RoundSurfaceView(Context context) {
        this(context, null);
    }

    public RoundSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RoundSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The radius is fixed here and is not changed anywhere else.
        radius = DisplayUtils.dip2px(context, 14);
    }

    public void setRound(boolean isRound) {
        this.isRound = isRound;
        invalidate();
    }

    public boolean isRound() {
        return isRound;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize with 0 takes the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED,
        // so an AT_MOST 1080×600 spec measures to exactly 1080×600.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }


    public void setMargin(Margin margin) {
        if (margin == null) {
            return;
        }

        // The view must already sit in a RelativeLayout with layout params set, or this cast
        // fails.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.leftMargin = margin.marginLeft;
        layoutParams.rightMargin = margin.marginRight;
        layoutParams.topMargin = margin.marginTop;
        layoutParams.bottomMargin = margin.marginBottom;
        // Setting the params again triggers a new layout pass with the new margins.
        setLayoutParams(layoutParams);
    }

    @Override
    public void draw(Canvas canvas) {
        if (isRound) {
            Path path = new Path();
            RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
            // The path covers the current view bounds, so it is rebuilt on every draw to follow
            // size changes.
            path.addRoundRect(rect, radius, radius, Path.Direction.CCW);
            // Intersects the clip set by the parent with the rounded path.
            canvas.clipPath(path);
        }
        super.draw(canvas);
    }


    public static class Margin {
        public int marginLeft;
        public int marginRight;
        public int marginTop;
        public int marginBottom;

        public Margin() {
        }

        /**
         * Uses one value for all four margins.
         */
        public Margin(int padding) {
            this.marginLeft = padding;
            this.marginRight = padding;
            this.marginTop = padding;
            this.marginBottom = padding;
        }

        public Margin(int marginLeft, int marginRight, int marginTop, int marginBottom) {
            this.marginLeft = marginLeft;
            this.marginRight = marginRight;
            this.marginTop = marginTop;
            this.marginBottom = marginBottom;
        }

    }
}
