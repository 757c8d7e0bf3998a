/*
 * Connects RegisterActivity to its layout: the constructor finds each required view in source,
 * stores it in the activity's fields, and wires two clickable views to onHeadSetting and
 * onRegister. unbind undoes all of this and may run only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131296719;

  private View view2131297128;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of the wrong type; the description string names
    // the field in that error.
    target.mHeadIcon = Utils.findRequiredViewAsType(source, R.id.rl_head_icon, "field 'mHeadIcon'", ImageView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mInputNameLL = Utils.findRequiredViewAsType(source, R.id.ll_input_name, "field 'mInputNameLL'", LinearLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'mCheckBox'", CheckBox.class);
    target.mUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mUserAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_head_setting, "method 'onHeadSetting'");
    view2131296719 = view;
    // A debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onRegister'");
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadIcon = null;
    target.mPhoneNumber = null;
    target.mInputNameLL = null;
    target.mCheckBox = null;
    target.mUserAgreement = null;

    // Removing the listeners drops their references to the activity.
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
  }
}
