/*
 * Binds the user info screen's row layouts and logout view into a UserInfoActivity and sends taps
 * on the logout view to its onLogout method. Unbind nulls each bound field and removes the
 * listener. A second call throws because the first one clears the target reference.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Separate reference to the logout view, so unbind can remove its listener after the activity's
   * field has been nulled.
   */
  private View mLogoutView;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not a LinearLayout, and the quoted
    // text names the field in that error.
    target.mUserHeadRoot = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_head_root, "field 'mUserHeadRoot'", LinearLayout.class);
    target.mUserNameRoot = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_name_root, "field 'mUserNameRoot'", LinearLayout.class);
    target.mUserPhoneRoot = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_phone_root, "field 'mUserPhoneRoot'", LinearLayout.class);
    target.miAccountRoot = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_miaccount_root, "field 'miAccountRoot'", LinearLayout.class);
    target.mWxAccountRoot = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_wechat_root, "field 'mWxAccountRoot'", LinearLayout.class);
    target.mCancelRoot = Utils.findRequiredViewAsType(source, R.id.ll_account_cancel_root, "field 'mCancelRoot'", LinearLayout.class);
    // The view is found once and used for both the field and the click listener; castView checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_userinfo_logout, "field 'mLogout' and method 'onLogout'");
    target.mLogout = Utils.castView(view, R.id.btn_userinfo_logout, "field 'mLogout'", TextView.class);
    mLogoutView = view;
    // Debouncing drops a tap that arrives while an earlier one is pending, so a double tap calls
    // onLogout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHeadRoot = null;
    target.mUserNameRoot = null;
    target.mUserPhoneRoot = null;
    target.miAccountRoot = null;
    target.mWxAccountRoot = null;
    target.mCancelRoot = null;
    target.mLogout = null;

    mLogoutView.setOnClickListener(null);
    mLogoutView = null;
  }
}
