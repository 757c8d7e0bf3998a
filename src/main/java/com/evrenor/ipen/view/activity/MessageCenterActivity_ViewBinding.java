/*
 * Fills MessageCenterActivity's tab and pager fields from a source view by resource id and type.
 * unbind nulls both fields, and a second call to unbind throws.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evrenor.ipen.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.messageTab = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'messageTab'", TabLayout.class);
    target.messageViewPager = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'messageViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // Once the target is cleared, any further unbind raises an exception instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTab = null;
    target.messageViewPager = null;
  }
}
