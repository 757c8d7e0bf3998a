package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.gistandard.androidbase.utils.DisplayUtils;

/**
 * Frame that draws a soft shadow in the shadow color under each visible child, around the child's
 * bounds with rounded corners. The frame's padding leaves room for the shadow.
 */
public class ShadowViewGroup extends FrameLayout {

    private Paint mPaint;
    private RectF mRectF;
    private float mShadowRadius;
    private float mShadowDy;
    private float mCornerRadius;
    /**
     * The default is black at about 20% opacity (alpha 0x33 of 0xFF).
     */
    private int mShadowColor = 0x33000000;

    public ShadowViewGroup(Context context) {
        this(context, null);
    }

    public ShadowViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The shadow layer of a shape is drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // A FrameLayout skips onDraw by default; without this call no shadow is drawn.
        setWillNotDraw(false);
        mShadowRadius = DisplayUtils.dip2px(context, 6);
        mShadowDy = DisplayUtils.dip2px(context, 2);
        mCornerRadius = DisplayUtils.dip2px(context, 8);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mRectF = new RectF();
        updateShadow();
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
        updateShadow();
        invalidate();
    }

    private void updateShadow() {
        // The shadow is offset 2 dp down with a 6 dp blur. The padding needs room for the blur on
        // every side, plus the offset below.
        mPaint.setShadowLayer(mShadowRadius, 0, mShadowDy, mShadowColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Children draw after onDraw, so they cover the white shapes and only the shadow around
        // them shows.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Invisible and gone children cast no shadow.
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            // Child bounds are in this frame's coordinates, the same ones the canvas uses here.
            mRectF.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
        }
    }
}
