package com.evrenor.ipen.view.widget.recycleview.inter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the rows of an adapter that a PullToRefreshRecyclerView shows between its refresh
 * header and its load-more footer.
 */
public abstract class IViewHolder extends RecyclerView.ViewHolder {

    /**
     * Subclasses pass the inflated row view; RecyclerView.ViewHolder refuses a null one.
     */
    public IViewHolder(View itemView) {
        super(itemView);
    }
}
