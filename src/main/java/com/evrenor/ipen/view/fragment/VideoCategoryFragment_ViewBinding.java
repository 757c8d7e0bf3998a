/*
 * Finds the prr_video_list view in the inflated layout and stores it in the fragment's
 * mRefreshRecyclerView field, failing if the view is missing or of another type. unbind clears
 * that field and throws when it is called a second time.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

public class VideoCategoryFragment_ViewBinding implements Unbinder {
  private VideoCategoryFragment target;

  public VideoCategoryFragment_ViewBinding(VideoCategoryFragment target, View source) {
    this.target = target;

    target.mRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.prr_video_list, "field 'mRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecyclerView = null;
  }
}
