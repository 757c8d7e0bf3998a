package com.evrenor.ipen.view.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evrenor.ipen.R;

/**
 * Flat horizontal bar with round ends that fills from the left by a progress of 0 to 100.
 */
public class HorizontalProgressBar extends View {

    private static final int MAX_PROGRESS = 100;

    private Paint mPaint;
    private RectF mRectF;
    private int mProgressBgColor;
    private int mProgressColor;
    private int mProgress;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar);
        // These colours apply where the layout sets no colour attributes.
        mProgressBgColor = typedArray.getColor(R.styleable.HorizontalProgressBar_progress_bg_color, getResources().getColor(R.color.color_cccccc));
        mProgressColor = typedArray.getColor(R.styleable.HorizontalProgressBar_progress_color, getResources().getColor(R.color.progress_bar_color));
        // recycle comes after both reads; the TypedArray must not be used after it.
        typedArray.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mRectF = new RectF();
    }

    /**
     * Values outside 0 to 100 are held at the nearer end.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Nothing is drawn when the padding leaves no room.
        if (right <= left || bottom <= top) {
            return;
        }
        // A radius of half the height makes both ends fully round.
        float radius = (bottom - top) / 2;

        mPaint.setColor(mProgressBgColor);
        mRectF.set(left, top, right, bottom);
        canvas.drawRoundRect(mRectF, radius, radius, mPaint);

        // At 0 only the background is drawn.
        if (mProgress > 0) {
            mPaint.setColor(mProgressColor);
            // The fill is worked out in floats; for example, 200 px of width at progress 30 fills
            // 60 px.
            mRectF.set(left, top, left + (right - left) * mProgress / MAX_PROGRESS, bottom);
            canvas.drawRoundRect(mRectF, radius, radius, mPaint);
        }
    }
}
