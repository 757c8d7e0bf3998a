/*
 * Connects ConnectGuideFragment to its layout: the constructor finds the root, the three step text
 * views and the reset button by id, and routes clicks on that button to onResetClickEvent through
 * a debouncing listener. unbind nulls every bound field, removes the click listener, and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class ConnectGuideFragment_ViewBinding implements Unbinder {
  private ConnectGuideFragment target;

  private View view2131296348;

  public ConnectGuideFragment_ViewBinding(final ConnectGuideFragment target, View source) {
    this.target = target;

    View view;
    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.ll_connect_error_root, "field 'mRootLL'", LinearLayout.class);
    target.mFirstStep = Utils.findRequiredViewAsType(source, R.id.tv_first_step, "field 'mFirstStep'", TextView.class);
    target.mSecondStep = Utils.findRequiredViewAsType(source, R.id.tv_second_step, "field 'mSecondStep'", TextView.class);
    target.mFourthStep = Utils.findRequiredViewAsType(source, R.id.tv_fourth_step, "field 'mFourthStep'", TextView.class);
    // The button is looked up once as a plain View, so the same instance serves both the
    // mResetNetwork field, after a checked cast to Button, and the click wiring kept in
    // view2131296348 for unbind.
    view = Utils.findRequiredView(source, R.id.btn_reset_back, "field 'mResetNetwork' and method 'onResetClickEvent'");
    target.mResetNetwork = Utils.castView(view, R.id.btn_reset_back, "field 'mResetNetwork'", Button.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClickEvent();
      }
    });
  }

  @Override
  public void unbind() {
    ConnectGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLL = null;
    target.mFirstStep = null;
    target.mSecondStep = null;
    target.mFourthStep = null;
    target.mResetNetwork = null;

    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
