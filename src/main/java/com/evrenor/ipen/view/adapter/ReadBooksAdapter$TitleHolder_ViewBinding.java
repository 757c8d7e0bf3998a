/*
 * Copies the title row's root layout, icon and title text views into TitleHolder and clears them
 * on unbind; a missing or mistyped id throws during construction.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class ReadBooksAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ReadBooksAdapter.TitleHolder target;

  public ReadBooksAdapter$TitleHolder_ViewBinding(ReadBooksAdapter.TitleHolder target, View source) {
    // Runs from ButterKnife.bind in TitleHolder's constructor, before that constructor resizes
    // mTitleRoot, so the field is set by then.
    this.target = target;

    target.mTitleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'mTitleRoot'", LinearLayout.class);
    target.mBooksIV = Utils.findRequiredViewAsType(source, R.id.books_iv, "field 'mBooksIV'", ImageView.class);
    target.mBooksTitle = Utils.findRequiredViewAsType(source, R.id.books_title, "field 'mBooksTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadBooksAdapter.TitleHolder target = this.target;
    // Clearing target first makes unbind one-shot: any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRoot = null;
    target.mBooksIV = null;
    target.mBooksTitle = null;
  }
}
