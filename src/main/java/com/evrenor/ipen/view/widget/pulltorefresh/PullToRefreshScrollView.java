/*
 * Supplies the scrollable child that PullToRefreshBase wraps and marks the pull as vertical. The
 * child is a NestedScrollView with fillViewport on, so content shorter than the view is stretched
 * to its height. Only this view's own touch handling is switched off by setScroll(false); nested
 * scrolling from children keeps working.
 */
package com.evrenor.ipen.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Pull-to-refresh around a vertical scroll view. The layout's content goes into the scroll view,
 * whose scrolling can be switched off with setScroll(false).
 */
public class PullToRefreshScrollView extends PullToRefreshBase<PullToRefreshScrollView.RefreshableScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RefreshableScrollView createRefreshableView(Context context, AttributeSet attrs) {
        RefreshableScrollView scrollView = new RefreshableScrollView(context);
        scrollView.setFillViewport(true);
        return scrollView;
    }

    @Override
    protected boolean isVertical() {
        return true;
    }

    /**
     * Scroll view that takes no touches from the views inside it while scrolling is off, so an
     * inner list gets every move; what the list leaves unconsumed still scrolls this view back
     * through nested scrolling.
     */
    public static class RefreshableScrollView extends NestedScrollView {

        /**
         * Starts true, so the view scrolls until setScroll(false) is called.
         */
        private boolean mScroll = true;

        public RefreshableScrollView(Context context) {
            super(context);
        }

        public void setScroll(boolean scroll) {
            mScroll = scroll;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // While mScroll is false the view neither intercepts nor handles touches. Returning
            // false from onTouchEvent also means it does not claim a gesture that no child took.
            return mScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mScroll && super.onTouchEvent(ev);
        }
    }
}
