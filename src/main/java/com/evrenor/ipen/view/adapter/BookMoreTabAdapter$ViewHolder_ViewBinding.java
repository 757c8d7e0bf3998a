/*
 * Binds BookMoreTabAdapter.ViewHolder's name label, tag image and root view from an item view,
 * looking up the root as a plain View. A missing view makes construction throw with a message
 * naming the field. unbind clears all three fields and throws if it is called again.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class BookMoreTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookMoreTabAdapter.ViewHolder target;

  public BookMoreTabAdapter$ViewHolder_ViewBinding(BookMoreTabAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    BookMoreTabAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivTag = null;
    target.root = null;
  }
}
