/*
 * Fills the six view fields of a PacketsReadFollowAdapter.ViewHolder from one evaluation item
 * view, and sets them to null again on unbind. Each lookup throws if its id is missing or the view
 * has another type, and unbind may run only once.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class PacketsReadFollowAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null after unbind.
   */
  private PacketsReadFollowAdapter.ViewHolder target;

  public PacketsReadFollowAdapter$ViewHolder_ViewBinding(PacketsReadFollowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string names the field in the error message when the lookup fails.
    target.mItemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mItemRoot'", LinearLayout.class);
    target.mItemLL = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'mItemLL'", LinearLayout.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.item_level, "field 'mLevel'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mName'", TextView.class);
    target.mPlayLL = Utils.findRequiredViewAsType(source, R.id.item_play_ll, "field 'mPlayLL'", LinearLayout.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.item_play, "field 'mPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    PacketsReadFollowAdapter.ViewHolder target = this.target;
    // target is null after a first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRoot = null;
    target.mItemLL = null;
    target.mLevel = null;
    target.mName = null;
    target.mPlayLL = null;
    target.mPlay = null;
  }
}
