package com.evrenor.ipen.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh around a list that scrolls sideways, e.g. a chart whose newest bar is at the
 * end: pulling from the start asks for older entries.
 */
public class PullRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        // Items are laid out sideways, matching isVertical returning false, so pulls are measured
        // along x.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return recyclerView;
    }

    @Override
    protected boolean isVertical() {
        // This must agree with the layout manager's orientation, or the scroll checks and the pull
        // use the wrong axis.
        return false;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The adapter goes to the inner RecyclerView, not to this layout.
        getRefreshableView().setAdapter(adapter);
    }
}
