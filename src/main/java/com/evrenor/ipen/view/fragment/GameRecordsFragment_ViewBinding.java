/*
 * Looks up the three views of GameRecordsFragment by id in the inflated root, assigns them to its
 * fields, and clears those fields again on unbind.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

public class GameRecordsFragment_ViewBinding implements Unbinder {
  private GameRecordsFragment target;

  @UiThread
  public GameRecordsFragment_ViewBinding(GameRecordsFragment target, View source) {
    this.target = target;

    // The quoted field name is passed so that a missing or mistyped view can be reported by field.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.linear_game_records, "field 'mRoot'", LinearLayout.class);
    target.mEmptyPage = Utils.findRequiredViewAsType(source, R.id.iv_records_empty, "field 'mEmptyPage'", ImageView.class);
    target.mGameRecords = Utils.findRequiredViewAsType(source, R.id.lv_game_records, "field 'mGameRecords'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    GameRecordsFragment target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call reaches the guard above.
    this.target = null;

    target.mRoot = null;
    target.mEmptyPage = null;
    target.mGameRecords = null;
  }
}
