package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface the camera preview is drawn on. Given a width only, it takes the height that keeps the
 * camera frame's 3:4 portrait shape.
 */
public class AspectRatioSurfaceView extends SurfaceView {
    private static final int RATIO_WIDTH = 3;
    private static final int RATIO_HEIGHT = 4;

    public AspectRatioSurfaceView(Context context) {
        super(context);
    }

    public AspectRatioSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A fixed height is left as the parent set it, whatever the ratio.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int width = getMeasuredWidth();
        // For example, a width of 720 px gives 720 * 4 / 3 = 960 px.
        int height = width * RATIO_HEIGHT / RATIO_WIDTH;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            // When an AT_MOST limit cuts the height, the view comes out flatter than 3:4.
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }
}
