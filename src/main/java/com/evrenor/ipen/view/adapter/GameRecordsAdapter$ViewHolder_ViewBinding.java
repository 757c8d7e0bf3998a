/*
 * Connects a GameRecordsAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up four views by id in the source view and stores them in the holder's fields, and unbind clears
 * those fields again. Each lookup goes through Utils.findRequiredViewAsType, so a missing id or a
 * view of the wrong type fails while the binding is being built, not later when a field is used.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class GameRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameRecordsAdapter.ViewHolder target;

  public GameRecordsAdapter$ViewHolder_ViewBinding(GameRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mItemRoot'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mListItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'mListItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameRecordsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRoot = null;
    target.mContent = null;
    target.mTime = null;
    target.mListItem = null;
  }
}
