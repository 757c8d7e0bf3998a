/*
 * Butter Knife binding for LearnMonthFragment: the constructor fills its four view fields from the
 * inflated layout, and unbind clears them again.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class LearnMonthFragment_ViewBinding implements Unbinder {
  private LearnMonthFragment target;

  public LearnMonthFragment_ViewBinding(LearnMonthFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted field name is used in that error message.
    target.mCircleBg = Utils.findRequiredViewAsType(source, R.id.civ_bg_view, "field 'mCircleBg'", ImageView.class);
    target.mTimeNumber = Utils.findRequiredViewAsType(source, R.id.tv_time_number, "field 'mTimeNumber'", TextView.class);
    target.mTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_time_unit, "field 'mTimeUnit'", TextView.class);
    target.mTimeCycle = Utils.findRequiredViewAsType(source, R.id.tv_time_cycle, "field 'mTimeCycle'", TextView.class);
  }

  @Override
  public void unbind() {
    LearnMonthFragment target = this.target;
    // A second unbind call fails here, because the first one sets target to null before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleBg = null;
    target.mTimeNumber = null;
    target.mTimeUnit = null;
    target.mTimeCycle = null;
  }
}
