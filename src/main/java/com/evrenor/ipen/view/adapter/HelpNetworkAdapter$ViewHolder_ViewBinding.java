/*
 * Connects a HelpNetworkAdapter.ViewHolder to the four views of one help row. The constructor
 * assigns each field through Utils.findRequiredViewAsType, and unbind clears them. The root and
 * serialNumber ids come from the app's R class. The title id comes from butterknife.R and the
 * content id from com.dravaren.basesdk.R, so each lookup uses whatever value that class holds.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HelpNetworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpNetworkAdapter.ViewHolder target;

  public HelpNetworkAdapter$ViewHolder_ViewBinding(HelpNetworkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, com.evrenor.ipen.R.id.root, "field 'mRoot'", LinearLayout.class);
    target.mSerialNumber = Utils.findRequiredViewAsType(source, com.evrenor.ipen.R.id.serialNumber, "field 'mSerialNumber'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, com.dravaren.basesdk.R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpNetworkAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mSerialNumber = null;
    target.mTitle = null;
    target.mContent = null;
  }
}
