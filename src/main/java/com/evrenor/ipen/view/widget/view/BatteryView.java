package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.gistandard.androidbase.utils.DisplayUtils;

/**
 * Battery icon: a white outline with a cap on the right, filled from the left by the power (0 to
 * 100) in the power color.
 */
public class BatteryView extends View {

    private Paint mPaint;
    private RectF mRectF;
    private int mPower;
    private int mPowerColor = Color.WHITE;
    private float mBorderWidth;
    private float mCapWidth;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectF = new RectF();
        mBorderWidth = DisplayUtils.dip2px(context, 1);
        mCapWidth = DisplayUtils.dip2px(context, 2);
    }

    /**
     * Values outside 0 to 100 are held at the nearer end.
     */
    public void setPower(int power) {
        mPower = Math.max(0, Math.min(100, power));
        invalidate();
    }

    public void setPowerColor(int color) {
        mPowerColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Draws nothing when the view is too narrow for the cap or has no height yet. This keeps
        // the body from getting a negative width.
        if (width <= mCapWidth || height <= 0) {
            return;
        }
        float bodyRight = width - mCapWidth;
        // A stroke is centred on its path, so the outline is inset by half its width to stay
        // inside the view.
        float half = mBorderWidth / 2;

        // 外框
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
        mRectF.set(half, half, bodyRight - half, height - half);
        canvas.drawRoundRect(mRectF, mBorderWidth * 2, mBorderWidth * 2, mPaint);

        // 电池头
        mPaint.setStyle(Paint.Style.FILL);
        // The paint is still white from the outline. The cap spans the middle third of the height,
        // e.g. 6 to 12 px of an 18 px view.
        mRectF.set(bodyRight, height / 3, width, height * 2 / 3);
        canvas.drawRect(mRectF, mPaint);

        // 电量
        float inner = mBorderWidth * 2;
        float fullWidth = bodyRight - inner * 2;
        // No fill is drawn at zero power, nor when the body is too narrow for the inset.
        if (mPower > 0 && fullWidth > 0) {
            mPaint.setColor(mPowerColor);
            // For example, 40 px of room at power 25 gives a 10 px fill.
            mRectF.set(inner, inner, inner + fullWidth * mPower / 100, height - inner);
            canvas.drawRect(mRectF, mPaint);
        }
    }
}
