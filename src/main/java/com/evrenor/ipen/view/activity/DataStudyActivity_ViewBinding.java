/*
 * Finds the required pull-to-refresh list in the root view and stores it on the activity. unbind
 * clears that field once and throws on a second call.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

public class DataStudyActivity_ViewBinding implements Unbinder {
  private DataStudyActivity target;

  public DataStudyActivity_ViewBinding(DataStudyActivity target, View source) {
    this.target = target;

    target.mRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'mRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    DataStudyActivity target = this.target;
    // The first call nulls this.target, so any repeat is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecyclerView = null;
  }
}
