/*
 * A ViewPager with sliding off by default, switched with setIsSlide. While off, it never
 * intercepts, so children keep their touches. Touches that reach the pager itself are still
 * consumed and do not go up to the parent.
 */
package com.evrenor.ipen.view.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ConfigureSlideViewPager extends ViewPager {

    private boolean mIsSlide = false;

    public ConfigureSlideViewPager(Context context) {
        super(context);
    }

    public ConfigureSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mIsSlide) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mIsSlide) {
            return super.onTouchEvent(ev);
        } else {
            // Returning true swallows the event, unlike AutoViewPager, which returns false and
            // lets it go up.
            return true;
        }
    }

    public void setIsSlide(boolean isSlide) {
        mIsSlide = isSlide;
    }

}
