package com.evrenor.ipen.view.widget.recycleview.inter;

/**
 * Called when a PullToRefreshRecyclerView starts refreshing, by a pull or by setRefreshing(true).
 */
public interface OnRefreshListener {
    /**
     * Reload the first page here; the same call serves a pull and setRefreshing(true).
     */
    void onRefresh();
}
