/*
 * ButterKnife binding that looks up the fragment's root layout, empty-page image and
 * pull-to-refresh list in the inflated view and assigns them to the fragment's fields.
 * findRequiredViewAsType fails when a view is missing or has the wrong type. unbind sets all three
 * fields back to null.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

public class ReadEvaluationFragment_ViewBinding implements Unbinder {
  private ReadEvaluationFragment target;

  public ReadEvaluationFragment_ViewBinding(ReadEvaluationFragment target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
    target.mEmptyPage = Utils.findRequiredViewAsType(source, R.id.emptyPage, "field 'mEmptyPage'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296648, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadEvaluationFragment target = this.target;
    // The target is cleared first, so any second call to unbind throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mEmptyPage = null;
    target.mRecyclerView = null;
  }
}
