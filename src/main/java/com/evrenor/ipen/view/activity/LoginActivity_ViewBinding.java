/*
 * Binds LoginActivity's annotated fields to views found under a source view, and wires three
 * buttons to its click methods through debouncing listeners. The constructor must run before the
 * activity uses those fields. unbind clears the fields and detaches the listeners, and a second
 * call throws IllegalStateException.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each button is kept so that unbind can detach its listener.
   */
  private View view2131296886;

  private View view2131296266;

  private View view2131296267;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing, findRequiredViewAsType throws with the quoted field name in its
    // message.
    target.mInputPhoneNumberRoot = Utils.findRequiredViewAsType(source, R.id.input_phone_number_root, "field 'mInputPhoneNumberRoot'", LinearLayout.class);
    target.mInputAuthCodeRoot = Utils.findRequiredViewAsType(source, R.id.input_authcode_root, "field 'mInputAuthCodeRoot'", LinearLayout.class);
    target.mLoginedLastMi = Utils.findRequiredViewAsType(source, R.id.logined_last_mi, "field 'mLoginedLastMi'", ImageView.class);
    target.mLoginedLastWx = Utils.findRequiredViewAsType(source, R.id.logined_last_wx, "field 'mLoginedLastWx'", ImageView.class);
    target.mVisitorBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_visitor, "field 'mVisitorBtn'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    target.mUserAgreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'mUserAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onLoginEvent'");
    view2131296886 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap calls
    // onLoginEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mi, "method 'onLoginByMi'");
    view2131296266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginByMi();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wx, "method 'onLoginByWx'");
    view2131296267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginByWx();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind fails at the check above.
    this.target = null;

    target.mInputPhoneNumberRoot = null;
    target.mInputAuthCodeRoot = null;
    target.mLoginedLastMi = null;
    target.mLoginedLastWx = null;
    target.mVisitorBtn = null;
    target.mCheckBox = null;
    target.mUserAgreement = null;

    // Detaching the listeners stops the views from holding a reference back to the activity.
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296266.setOnClickListener(null);
    view2131296266 = null;
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
  }
}
