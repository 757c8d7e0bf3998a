/*
 * Connects DifficultyFragment to its layout by finding the empty-page image and the
 * pull-to-refresh list by id and assigning them to its fields. unbind nulls both fields and throws
 * IllegalStateException if the bindings were already cleared, so it can run only once per binding.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

public class DifficultyFragment_ViewBinding implements Unbinder {
  private DifficultyFragment target;

  public DifficultyFragment_ViewBinding(DifficultyFragment target, View source) {
    this.target = target;

    target.mEmptyPage = Utils.findRequiredViewAsType(source, R.id.iv_difficulty_empty_page, "field 'mEmptyPage'", ImageView.class);
    target.mDifficultyList = Utils.findRequiredViewAsType(source, R.id.rv_difficulty_list, "field 'mDifficultyList'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    DifficultyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyPage = null;
    target.mDifficultyList = null;
  }
}
