/*
 * Connects a LearnFavoriteAdapter.ViewHolder to its rank, name and count TextViews. Each lookup
 * uses Utils.findRequiredViewAsType, so a missing or wrongly typed view fails while the binding is
 * being built. unbind clears all three fields.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class LearnFavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LearnFavoriteAdapter.ViewHolder target;

  public LearnFavoriteAdapter$ViewHolder_ViewBinding(LearnFavoriteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LearnFavoriteAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.tvName = null;
    target.tvCount = null;
  }
}
