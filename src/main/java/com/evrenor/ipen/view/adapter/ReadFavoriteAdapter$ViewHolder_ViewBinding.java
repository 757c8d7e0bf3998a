/*
 * Fills the rank, name and count text fields of a ReadFavoriteAdapter.ViewHolder from its row, and
 * clears them on unbind. Each lookup throws if its id is missing or its view is not a TextView.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class ReadFavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadFavoriteAdapter.ViewHolder target;

  public ReadFavoriteAdapter$ViewHolder_ViewBinding(ReadFavoriteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadFavoriteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields is what makes a second unbind call throw.
    this.target = null;

    target.tvRank = null;
    target.tvName = null;
    target.tvCount = null;
  }
}
