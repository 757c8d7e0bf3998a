/*
 * Fills the seven view fields of a ReadEvaluationAdapter.ViewHolder from its inflated row, and
 * clears them again on unbind. ButterKnife.bind in the ViewHolder constructor creates this object,
 * and unbind may then be called once.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class ReadEvaluationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadEvaluationAdapter.ViewHolder target;

  public ReadEvaluationAdapter$ViewHolder_ViewBinding(ReadEvaluationAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can clear it later. Each lookup below throws if its id is
    // absent from the row or if the view found has another class, and the quoted field name goes
    // into that error message.
    this.target = target;

    // The row layout is the one PacketsReadFollowAdapter inflates too, so these are its ids.
    target.mItemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mItemRoot'", LinearLayout.class);
    target.mItemLL = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'mItemLL'", LinearLayout.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.item_level, "field 'mLevel'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mName'", TextView.class);
    target.mPlayLL = Utils.findRequiredViewAsType(source, R.id.item_play_ll, "field 'mPlayLL'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mContent'", TextView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.item_play, "field 'mPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading the target and nulling the field before anything else is what makes a second unbind
    // call throw, rather than touch a holder that was already released.
    ReadEvaluationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field means the holder no longer keeps the row's views reachable through
    // these references.
    target.mItemRoot = null;
    target.mItemLL = null;
    target.mLevel = null;
    target.mName = null;
    target.mPlayLL = null;
    target.mContent = null;
    target.mPlay = null;
  }
}
