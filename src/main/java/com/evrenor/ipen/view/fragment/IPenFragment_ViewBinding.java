/*
 * Connects IPenFragment to its layout: the constructor finds R.id.rv_refresh in the given view and
 * assigns it to mRefreshRecyclerView, and unbind clears that field.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

public class IPenFragment_ViewBinding implements Unbinder {
  private IPenFragment target;

  @UiThread
  public IPenFragment_ViewBinding(IPenFragment target, View source) {
    this.target = target;

    target.mRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'mRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    IPenFragment target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecyclerView = null;
  }
}
