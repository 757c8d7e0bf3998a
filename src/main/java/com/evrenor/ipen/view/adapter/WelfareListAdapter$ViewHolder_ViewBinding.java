/*
 * Connects a WelfareListAdapter row holder to its views. The constructor finds the root layout,
 * the dot, the name text and the icon by id in the inflated row and assigns them to the holder.
 * unbind clears them exactly once. WelfareListAdapter's ViewHolder constructor depends on
 * mItemRoot and mPoint being set here before it adjusts them.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class WelfareListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WelfareListAdapter.ViewHolder target;

  public WelfareListAdapter$ViewHolder_ViewBinding(WelfareListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemRoot = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'mItemRoot'", LinearLayout.class);
    target.mPoint = Utils.findRequiredView(source, R.id.v_point, "field 'mPoint'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTitle'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    WelfareListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRoot = null;
    target.mPoint = null;
    target.mTitle = null;
    target.mIcon = null;
  }
}
