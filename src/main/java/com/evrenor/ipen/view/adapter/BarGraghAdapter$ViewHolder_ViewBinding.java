/*
 * Binds BarGraghAdapter.ViewHolder's root, count label, bar column and date label from an item
 * view by id, and casts each one to its view type. A missing or mismatched view makes construction
 * throw with a message naming the field. unbind nulls the four fields and throws if it is called
 * again after the target was cleared.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.view.BarGraghTextView;
import com.evrenor.ipen.view.widget.view.BarGraphView;

public class BarGraghAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BarGraghAdapter.ViewHolder target;

  public BarGraghAdapter$ViewHolder_ViewBinding(BarGraghAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRoot'", RelativeLayout.class);
    target.tvSwingCount = Utils.findRequiredViewAsType(source, R.id.tv_swing_count, "field 'tvSwingCount'", BarGraghTextView.class);
    // The column is bound as a BarGraphView, whose height and colour the adapter sets for each
    // item.
    target.ivColumn = Utils.findRequiredViewAsType(source, R.id.iv_column, "field 'ivColumn'", BarGraphView.class);
    target.tvSwingDate = Utils.findRequiredViewAsType(source, R.id.tv_swing_date, "field 'tvSwingDate'", TextView.class);
  }

  @Override
  public void unbind() {
    BarGraghAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.tvSwingCount = null;
    target.ivColumn = null;
    target.tvSwingDate = null;
  }
}
