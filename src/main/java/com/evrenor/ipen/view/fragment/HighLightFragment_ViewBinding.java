/*
 * Looks up the empty image and the list view of HighLightFragment by id in the inflated root,
 * assigns them to its fields, and clears those fields on unbind.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

public class HighLightFragment_ViewBinding implements Unbinder {
  private HighLightFragment target;

  @UiThread
  public HighLightFragment_ViewBinding(HighLightFragment target, View source) {
    this.target = target;

    // The quoted field name is passed so that a missing or mistyped view can be reported by field.
    target.mEmptyPage = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_empty, "field 'mEmptyPage'", ImageView.class);
    target.mHighLightList = Utils.findRequiredViewAsType(source, R.id.list_audio_evaluation_highlight, "field 'mHighLightList'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    HighLightFragment target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyPage = null;
    target.mHighLightList = null;
  }
}
