package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.gistandard.androidbase.utils.DisplayUtils;

/**
 * One bar of a bar chart: a column with rounded top corners in the bar color. The caller sets its
 * height through the layout params.
 */
public class BarGraphView extends View {

    private GradientDrawable mBackground;

    public BarGraphView(Context context) {
        this(context, null);
    }

    public BarGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float radius = DisplayUtils.dip2px(context, 4);
        mBackground = new GradientDrawable();
        // Radii come as x,y pairs from the top-left clockwise. The top corners are rounded and the
        // bottom ones square, so the bar sits flat on its base.
        mBackground.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        setBackground(mBackground);
    }

    public void setBgColor(int color) {
        // Changes only the fill; the corner shape is kept.
        mBackground.setColor(color);
    }
}
