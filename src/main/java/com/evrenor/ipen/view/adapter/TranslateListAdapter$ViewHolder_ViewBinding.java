/*
 * Connects a TranslateListAdapter.ViewHolder to its item views. The constructor resolves four
 * children of source by id, checks their classes, and assigns them to the holder's fields, while
 * unbind nulls those fields and drops the holder.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.view.widget.view.RoundImageView;

public class TranslateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a repeated call.
   */
  private TranslateListAdapter.ViewHolder target;

  public TranslateListAdapter$ViewHolder_ViewBinding(TranslateListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view or a view of the wrong class makes this lookup throw, with the quoted field
    // name in the message.
    target.mRoot = Utils.findRequiredViewAsType(source, 2131297164, "field 'mRoot'", LinearLayout.class);
    target.mBookCover = Utils.findRequiredViewAsType(source, 2131297352, "field 'mBookCover'", RoundImageView.class);
    target.mBookName = Utils.findRequiredViewAsType(source, 2131297355, "field 'mBookName'", TextView.class);
    target.mBookTime = Utils.findRequiredViewAsType(source, 2131297357, "field 'mBookTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TranslateListAdapter.ViewHolder target = this.target;
    // Throws when the bindings were already cleared, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mBookCover = null;
    target.mBookName = null;
    target.mBookTime = null;
  }
}
