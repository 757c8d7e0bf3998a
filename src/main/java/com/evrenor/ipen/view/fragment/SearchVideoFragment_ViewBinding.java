/*
 * Butter Knife binding for SearchVideoFragment: the constructor fills the fragment's four view
 * fields from the inflated layout, and unbind sets them back to null so the fragment no longer
 * holds those views.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

public class SearchVideoFragment_ViewBinding implements Unbinder {
    private SearchVideoFragment target;

    public SearchVideoFragment_ViewBinding(SearchVideoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or its view has
        // another type, and names the field in the message.
        target.mUnnetworkRoot = Utils.findRequiredViewAsType(source, R.id.id_unnetwork_root, "field 'mUnnetworkRoot'", LinearLayout.class);
        target.mEmptyRoot = Utils.findRequiredViewAsType(source, R.id.id_empty_root, "field 'mEmptyRoot'", LinearLayout.class);
        target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.id_empty_icon, "field 'mEmptyIcon'", ImageView.class);
        target.mRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_refresh_recyclerview, "field 'mRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchVideoFragment target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUnnetworkRoot = null;
        target.mEmptyRoot = null;
        target.mEmptyIcon = null;
        target.mRefreshRecyclerView = null;
    }
}
