package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

/**
 * Binds the root and the module list of SortActivity, as its @BindView fields name them. Both are
 * required, so a layout lacking either id fails at bind time.
 */
public class SortActivity_ViewBinding implements Unbinder {
  private SortActivity target;

  public SortActivity_ViewBinding(SortActivity target, View source) {
    this.target = target;

    // Also throws when the view found is not of the given type.
    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.rl_drag_sort_root, "field 'mRootLL'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_drag_sort, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is nulled.
    SortActivity target = this.target;
    // unbind() is single-use; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no views.
    target.mRootLL = null;
    target.mRecyclerView = null;
  }
}
