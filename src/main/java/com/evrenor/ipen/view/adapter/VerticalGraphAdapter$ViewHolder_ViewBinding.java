/*
 * Connects a VerticalGraphAdapter.ViewHolder to its row views. The constructor finds the root,
 * value label, bar view and date label inside source by id, checking each class, and unbind clears
 * all four fields together with the stored holder.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.view.widget.view.BarGraphView;

public class VerticalGraphAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  private VerticalGraphAdapter.ViewHolder target;

  public VerticalGraphAdapter$ViewHolder_ViewBinding(VerticalGraphAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its view is absent or of another class, naming the field from the
    // quoted text.
    target.mRoot = Utils.findRequiredViewAsType(source, 2131297164, "field 'mRoot'", LinearLayout.class);
    target.mValue = Utils.findRequiredViewAsType(source, 2131297424, "field 'mValue'", TextView.class);
    target.mBarGraphView = Utils.findRequiredViewAsType(source, 2131296331, "field 'mBarGraphView'", BarGraphView.class);
    target.mDate = Utils.findRequiredViewAsType(source, 2131296540, "field 'mDate'", TextView.class);
  }

  @Override
  public void unbind() {
    VerticalGraphAdapter.ViewHolder target = this.target;
    // Guards against clearing the same bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mValue = null;
    target.mBarGraphView = null;
    target.mDate = null;
  }
}
