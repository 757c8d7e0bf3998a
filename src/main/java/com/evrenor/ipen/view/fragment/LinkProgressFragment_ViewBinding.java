/*
 * Binds LinkProgressFragment's mLinkingIcon to the linking_icon view and releases it on unbind.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class LinkProgressFragment_ViewBinding implements Unbinder {
  private LinkProgressFragment target;

  public LinkProgressFragment_ViewBinding(LinkProgressFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name if linking_icon is missing or not an ImageView.
    target.mLinkingIcon = Utils.findRequiredViewAsType(source, R.id.linking_icon, "field 'mLinkingIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    LinkProgressFragment target = this.target;
    // Calling unbind twice throws, since target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkingIcon = null;
  }
}
