/*
 * Connects a TranslateCatalogAdapter.ViewHolder to the views in its item layout. The constructor
 * looks up four child views of the source view by id and writes them into the holder's fields, and
 * unbind clears those fields again.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.view.widget.view.RoundImageView;

public class TranslateCatalogAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which marks these bindings as cleared.
   */
  private TranslateCatalogAdapter.ViewHolder target;

  public TranslateCatalogAdapter$ViewHolder_ViewBinding(TranslateCatalogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if source has no view with that id or if the view is of another class; the
    // quoted text names the field in that failure.
    target.mRoot = Utils.findRequiredViewAsType(source, 2131297164, "field 'mRoot'", LinearLayout.class);
    target.mBookCover = Utils.findRequiredViewAsType(source, 2131297352, "field 'mBookCover'", RoundImageView.class);
    target.mBookName = Utils.findRequiredViewAsType(source, 2131297355, "field 'mBookName'", TextView.class);
    target.mBookTime = Utils.findRequiredViewAsType(source, 2131297357, "field 'mBookTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TranslateCatalogAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mBookCover = null;
    target.mBookName = null;
    target.mBookTime = null;
  }
}
