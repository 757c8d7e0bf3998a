/*
 * Connects LearnWeekFragment's four view fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class LearnWeekFragment_ViewBinding implements Unbinder {
  private LearnWeekFragment target;

  public LearnWeekFragment_ViewBinding(LearnWeekFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message when an id is missing
    // or has the wrong view type.
    target.mCircleBg = Utils.findRequiredViewAsType(source, R.id.learn_circle_background, "field 'mCircleBg'", ImageView.class);
    target.mTimeNumber = Utils.findRequiredViewAsType(source, R.id.learn_time_number, "field 'mTimeNumber'", TextView.class);
    target.mTimeUnit = Utils.findRequiredViewAsType(source, R.id.learn_time_unit, "field 'mTimeUnit'", TextView.class);
    target.mTimeCycle = Utils.findRequiredViewAsType(source, R.id.learn_cycle, "field 'mTimeCycle'", TextView.class);
  }

  @Override
  public void unbind() {
    LearnWeekFragment target = this.target;
    // A second unbind call throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbinding.
    target.mCircleBg = null;
    target.mTimeNumber = null;
    target.mTimeUnit = null;
    target.mTimeCycle = null;
  }
}
