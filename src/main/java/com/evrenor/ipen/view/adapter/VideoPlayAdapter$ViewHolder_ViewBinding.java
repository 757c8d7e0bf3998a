/*
 * Connects a VideoPlayAdapter row holder to the views of its inflated row. The constructor looks
 * up each required view by id in the source view and stores it on the holder's fields. unbind
 * later detaches the holder and sets those same fields back to null.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class VideoPlayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoPlayAdapter.ViewHolder target;

  public VideoPlayAdapter$ViewHolder_ViewBinding(VideoPlayAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception that names the field if the id is missing from the
    // row, so a layout change fails at holder creation rather than at first use.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivMask = Utils.findRequiredView(source, R.id.iv_mask, "field 'ivMask'");
    target.rlRoot = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
  }

  @Override
  public void unbind() {
    VideoPlayAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.ivMask = null;
    target.rlRoot = null;
  }
}
