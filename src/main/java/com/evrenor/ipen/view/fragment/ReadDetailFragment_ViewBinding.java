/*
 * ButterKnife binding that finds the pull-to-refresh list in the inflated view and stores it in
 * the fragment's field; unbind clears that field again.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

public class ReadDetailFragment_ViewBinding implements Unbinder {
  private ReadDetailFragment target;

  public ReadDetailFragment_ViewBinding(ReadDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadDetailFragment target = this.target;
    // The target is cleared before the field, so a second call to unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
