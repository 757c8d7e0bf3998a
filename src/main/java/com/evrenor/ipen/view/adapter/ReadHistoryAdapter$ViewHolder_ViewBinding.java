/*
 * Attaches the eight view fields of a ReadHistoryAdapter.ViewHolder to views found by id inside
 * one inflated row, and detaches them again. The constructor looks up each id in source and
 * assigns it to the matching holder field. unbind later nulls the same fields and can succeed only
 * once per binding.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.progressbar.HorizontalProgressBar;

public class ReadHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ReadHistoryAdapter.ViewHolder target;

  public ReadHistoryAdapter$ViewHolder_ViewBinding(ReadHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names the field in its description string, so a missing or mistyped id in
    // item_read_history reports which holder field could not be bound.
    target.mItemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mItemRoot'", LinearLayout.class);
    target.mItemLL = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'mItemLL'", LinearLayout.class);
    target.mItemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'mItemIcon'", ImageView.class);
    // The separator line is kept as a plain View, so no type is requested for it.
    target.mItemLine = Utils.findRequiredView(source, R.id.item_line, "field 'mItemLine'");
    target.mItemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'mItemDate'", TextView.class);
    target.mItemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'mItemTime'", TextView.class);
    target.mItemProgressBar = Utils.findRequiredViewAsType(source, R.id.item_progress_bar, "field 'mItemProgressBar'", HorizontalProgressBar.class);
    target.mItemProgressBarNum = Utils.findRequiredViewAsType(source, R.id.item_progress_bar_num, "field 'mItemProgressBarNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local and the field cleared before the holder's fields are
    // nulled, so a second call fails the null check below.
    ReadHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRoot = null;
    target.mItemLL = null;
    target.mItemIcon = null;
    target.mItemLine = null;
    target.mItemDate = null;
    target.mItemTime = null;
    target.mItemProgressBar = null;
    target.mItemProgressBarNum = null;
  }
}
