/*
 * Attaches the four view fields of a RegardPacketAdapter.ViewHolder to views in one inflated row
 * by id, and detaches them. The constructor fills every field from source; unbind nulls them and
 * may be called only once.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class RegardPacketAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; later unbind calls see null and throw.
   */
  private RegardPacketAdapter.ViewHolder target;

  public RegardPacketAdapter$ViewHolder_ViewBinding(RegardPacketAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description strings name each holder field, so a missing id in item_regard_packet
    // reports which field failed.
    target.mPacketRoot = Utils.findRequiredViewAsType(source, R.id.packet_root, "field 'mPacketRoot'", LinearLayout.class);
    target.mCateIcon = Utils.findRequiredViewAsType(source, R.id.cate_icon, "field 'mCateIcon'", ImageView.class);
    target.mCateName = Utils.findRequiredViewAsType(source, R.id.cate_name, "field 'mCateName'", TextView.class);
    target.mCateContent = Utils.findRequiredViewAsType(source, R.id.cate_content, "field 'mCateContent'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is cleared before the fields are nulled, which makes a repeated unbind fail
    // the check below.
    RegardPacketAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPacketRoot = null;
    target.mCateIcon = null;
    target.mCateName = null;
    target.mCateContent = null;
  }
}
