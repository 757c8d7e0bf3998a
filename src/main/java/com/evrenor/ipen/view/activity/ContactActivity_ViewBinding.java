/*
 * Binds ContactActivity's prompt text and the two entry roots from the layout, and loads the
 * contact_way string array from the resources of the root view's context. unbind clears only the
 * three view fields.
 */
package com.evrenor.ipen.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.mContactPrompt = Utils.findRequiredViewAsType(source, R.id.contact_prompt, "field 'mContactPrompt'", TextView.class);
    target.mPhoneRoot = Utils.findRequiredViewAsType(source, R.id.phone_root, "field 'mPhoneRoot'", LinearLayout.class);
    target.mOfficialAccountRoot = Utils.findRequiredViewAsType(source, R.id.official_account_root, "field 'mOfficialAccountRoot'", LinearLayout.class);
    Context context = source.getContext();
    // The array is read from resources, not from the view tree, so the layout does not need to
    // supply it.
    target.mContactWay = context.getResources().getStringArray(R.array.contact_way);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string array holds no view reference, so unbind leaves it on the activity.
    target.mContactPrompt = null;
    target.mPhoneRoot = null;
    target.mOfficialAccountRoot = null;
  }
}
