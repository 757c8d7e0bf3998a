/*
 * Finds the empty-state layout and the pull-to-refresh list for a TranslateRecentlyActivity and
 * assigns them to its fields. Unbind clears them again and may run only once after construction.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

public class TranslateRecentlyActivity_ViewBinding implements Unbinder {
  private TranslateRecentlyActivity target;

  public TranslateRecentlyActivity_ViewBinding(TranslateRecentlyActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has another type, naming the field in the error.
    target.mEmptyPageRoot = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mEmptyPageRoot'", LinearLayout.class);
    target.mTranslateList = Utils.findRequiredViewAsType(source, R.id.rv_multi, "field 'mTranslateList'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    TranslateRecentlyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyPageRoot = null;
    target.mTranslateList = null;
  }
}
