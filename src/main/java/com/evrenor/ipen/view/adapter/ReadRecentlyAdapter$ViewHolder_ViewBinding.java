/*
 * Attaches the eight view fields of a ReadRecentlyAdapter.ViewHolder to views in one inflated row
 * by id, and detaches them again. The constructor fills each field from source; unbind nulls the
 * same fields and may run only once.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class ReadRecentlyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private ReadRecentlyAdapter.ViewHolder target;

  public ReadRecentlyAdapter$ViewHolder_ViewBinding(ReadRecentlyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description strings name the holder fields, so a missing id in item_read_recently
    // reports which field failed.
    target.mRecentlyRoot = Utils.findRequiredViewAsType(source, R.id.recently_root, "field 'mRecentlyRoot'", LinearLayout.class);
    target.mItemLL = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'mItemLL'", LinearLayout.class);
    target.mRecentlyHead = Utils.findRequiredViewAsType(source, R.id.recently_head, "field 'mRecentlyHead'", ImageView.class);
    target.mRecentlyNew = Utils.findRequiredViewAsType(source, R.id.recently_new, "field 'mRecentlyNew'", ImageView.class);
    target.mRecentlyTitle = Utils.findRequiredViewAsType(source, R.id.recently_title, "field 'mRecentlyTitle'", TextView.class);
    target.mRecentlyContent = Utils.findRequiredViewAsType(source, R.id.recently_content, "field 'mRecentlyContent'", TextView.class);
    target.mStudyTime = Utils.findRequiredViewAsType(source, R.id.study_time, "field 'mStudyTime'", TextView.class);
    // The divider is kept as a plain View because it is only shown or hidden.
    target.mItemDivide = Utils.findRequiredView(source, R.id.item_divide, "field 'mItemDivide'");
  }

  @Override
  public void unbind() {
    // Clearing this.target before nulling the fields is what makes a second unbind hit the null
    // check and throw.
    ReadRecentlyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecentlyRoot = null;
    target.mItemLL = null;
    target.mRecentlyHead = null;
    target.mRecentlyNew = null;
    target.mRecentlyTitle = null;
    target.mRecentlyContent = null;
    target.mStudyTime = null;
    target.mItemDivide = null;
  }
}
