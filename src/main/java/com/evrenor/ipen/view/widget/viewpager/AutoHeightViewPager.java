package com.evrenor.ipen.view.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * Pager as tall as the page on show. Each page registers its root view for its position with
 * setViewForPosition; resetHeight switches the height to the page at that position. Pages that
 * never registered leave the pager's own height.
 */
public class AutoHeightViewPager extends ViewPager {

    /**
     * Keyed by position; a later registration for the same position replaces the earlier view.
     */
    private final Map<Integer, View> mViews = new HashMap<>();
    private int mCurrentPosition;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewForPosition(View view, int position) {
        mViews.put(position, view);
        // Only the page on show sets the height, so only its registration triggers a new layout.
        if (position == mCurrentPosition) {
            requestLayout();
        }
    }

    public void resetHeight(int position) {
        mCurrentPosition = position;
        requestLayout();
    }

    public void clear() {
        // Drops all views. Until pages register again, the pager measures with its own height
        // spec.
        mViews.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = mViews.get(mCurrentPosition);
        if (page != null) {
            // The page is measured with no height limit so it reports its full content height.
            // That height then becomes the pager's exact height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
