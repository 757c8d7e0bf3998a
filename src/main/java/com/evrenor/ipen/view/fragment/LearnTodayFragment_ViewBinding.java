/*
 * Butter Knife binding for LearnTodayFragment: the constructor assigns its four view fields from
 * the inflated layout, and unbind sets them back to null.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class LearnTodayFragment_ViewBinding implements Unbinder {
  private LearnTodayFragment target;

  public LearnTodayFragment_ViewBinding(LearnTodayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent or the view is not of
    // the expected type; the quoted field name appears in that error.
    target.mCircleBg = Utils.findRequiredViewAsType(source, R.id.civ_bg_view, "field 'mCircleBg'", ImageView.class);
    target.mTimeNumber = Utils.findRequiredViewAsType(source, R.id.tv_time_number, "field 'mTimeNumber'", TextView.class);
    target.mTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_time_unit, "field 'mTimeUnit'", TextView.class);
    target.mTimeCycle = Utils.findRequiredViewAsType(source, R.id.tv_time_cycle, "field 'mTimeCycle'", TextView.class);
  }

  @Override
  public void unbind() {
    LearnTodayFragment target = this.target;
    // Calling unbind twice throws here, since the first call nulls target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleBg = null;
    target.mTimeNumber = null;
    target.mTimeUnit = null;
    target.mTimeCycle = null;
  }
}
