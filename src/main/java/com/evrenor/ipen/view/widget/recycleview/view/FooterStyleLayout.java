package com.evrenor.ipen.view.widget.recycleview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrenor.ipen.R;

/**
 * Load-more footer of a PullToRefreshRecyclerView. Status -1 hides it, 0 is idle (more pages may
 * be asked for, nothing shown), 1 shows that a page is loading and 2 that there is nothing more.
 */
public class FooterStyleLayout extends FrameLayout {

    /**
     * These are the values setStatus knows. Any other value shows an empty footer like idle, but
     * canLoadMore then returns false.
     */
    private static final int STATUS_GONE = -1;
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_THE_END = 2;

    private ProgressBar mProgress;
    private TextView mText;
    private int mStatus = STATUS_IDLE;

    public FooterStyleLayout(Context context) {
        this(context, null);
    }

    public FooterStyleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_footer_style, this, true);
        mProgress = findViewById(R.id.footer_progress);
        mText = findViewById(R.id.footer_text);
        // Goes through setStatus rather than only the field, so the progress and text views match
        // the idle state from the start.
        setStatus(STATUS_IDLE);
    }

    public void setStatus(int status) {
        mStatus = status;
        setVisibility(status == STATUS_GONE ? View.GONE : View.VISIBLE);
        // The progress bar shows only while loading; the text shows only while loading or at the
        // end.
        mProgress.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        if (status == STATUS_LOADING) {
            mText.setText(R.string.footer_loading);
            mText.setVisibility(View.VISIBLE);
        } else if (status == STATUS_THE_END) {
            mText.setText(R.string.footer_the_end);
            mText.setVisibility(View.VISIBLE);
        } else {
            mText.setVisibility(View.GONE);
        }
    }

    /**
     * Only an idle footer lets another page be asked for: not while one loads, not after the last
     * one, not while hidden.
     */
    public boolean canLoadMore() {
        return mStatus == STATUS_IDLE;
    }
}
