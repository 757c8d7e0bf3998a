package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.gistandard.androidbase.utils.DisplayUtils;

/**
 * Value label above a chart bar, drawn on a rounded tag in the bar's color.
 */
public class BarGraghTextView extends AppCompatTextView {

    private GradientDrawable mBackground;

    public BarGraghTextView(Context context) {
        this(context, null);
    }

    public BarGraghTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarGraghTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The drawable is kept in a field so setBgColor can recolor it without replacing the
        // background.
        mBackground = new GradientDrawable();
        // The 8 dp radius is turned into pixels for this screen's density.
        mBackground.setCornerRadius(DisplayUtils.dip2px(context, 8));
        setBackground(mBackground);
    }

    public void setBgColor(int color) {
        // Changes only the tag's fill; the text color stays as set.
        mBackground.setColor(color);
    }
}
