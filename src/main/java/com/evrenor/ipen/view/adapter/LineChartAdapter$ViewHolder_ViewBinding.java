/*
 * Connects a LineChartAdapter.ViewHolder to its root layout, its LineChartItem and its time label.
 * Each view is required and checked for type when the binding is built. unbind clears the three
 * fields, and it throws if it is called again after the fields have been cleared.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.view.LineChartItem;

public class LineChartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LineChartAdapter.ViewHolder target;

  public LineChartAdapter$ViewHolder_ViewBinding(LineChartAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLL'", LinearLayout.class);
    target.mLineChartItem = Utils.findRequiredViewAsType(source, R.id.line_chart_item, "field 'mLineChartItem'", LineChartItem.class);
    target.mItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'mItemTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LineChartAdapter.ViewHolder target = this.target;
    // target becomes null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLL = null;
    target.mLineChartItem = null;
    target.mItemTime = null;
  }
}
