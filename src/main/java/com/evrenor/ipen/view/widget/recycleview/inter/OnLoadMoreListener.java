package com.evrenor.ipen.view.widget.recycleview.inter;

/**
 * Called when a PullToRefreshRecyclerView is scrolled to its last item. The listener decides,
 * e.g. through FooterStyleLayout.canLoadMore, whether another page is asked for.
 */
public interface OnLoadMoreListener {
    /**
     * Ask for the next page here and set the footer to loading, so canLoadMore refuses a second
     * request.
     */
    void onLoadMore();
}
