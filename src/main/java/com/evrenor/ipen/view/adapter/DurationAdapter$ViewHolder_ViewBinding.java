/*
 * Binds DurationAdapter.ViewHolder's curve view by id, throwing if it is missing or is not a
 * CurveView, and clears the field on unbind; a second unbind throws.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gistandard.androidbase.R;
import com.evrenor.ipen.view.widget.view.CurveView;

public class DurationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DurationAdapter.ViewHolder target;

  public DurationAdapter$ViewHolder_ViewBinding(DurationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCurveView = Utils.findRequiredViewAsType(source, R.id.duration_curve_view, "field 'mCurveView'", CurveView.class);
  }

  @Override
  public void unbind() {
    DurationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurveView = null;
  }
}
