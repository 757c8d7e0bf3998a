/*
 * Binds the four views of a drag-sort row onto DragSortAdapter.ViewHolder's fields by id and
 * clears them again on unbind. Each lookup uses ButterKnife's required-view helper, which throws
 * if the id is missing from the row or names a view of another type, and puts the quoted field
 * name in the message.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gistandard.androidbase.R;

public class DragSortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DragSortAdapter.ViewHolder target;

  public DragSortAdapter$ViewHolder_ViewBinding(DragSortAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRoot'", LinearLayout.class);
    target.mItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_icon, "field 'mItemIcon'", ImageView.class);
    target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mItemTitle'", TextView.class);
    target.mSortBtn = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'mSortBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    DragSortAdapter.ViewHolder target = this.target;
    // unbind works once; a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mItemIcon = null;
    target.mItemTitle = null;
    target.mSortBtn = null;
  }
}
