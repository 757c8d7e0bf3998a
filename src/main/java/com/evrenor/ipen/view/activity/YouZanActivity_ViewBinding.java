/*
 * Binds YouZanActivity's YouzanBrowser and progress bar fields from its layout by id, and clears
 * them again in unbind. A missing or wrongly typed view makes construction throw.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.youzan.androidsdk.basic.YouzanBrowser;

public class YouZanActivity_ViewBinding implements Unbinder {
  private YouZanActivity target;

  public YouZanActivity_ViewBinding(YouZanActivity target, View source) {
    this.target = target;

    target.mYouzanBrowser = Utils.findRequiredViewAsType(source, R.id.wv_ui_widget_webview, "field 'mYouzanBrowser'", YouzanBrowser.class);
    target.webProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress_bar, "field 'webProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    YouZanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second unbind throws.
    this.target = null;

    target.mYouzanBrowser = null;
    target.webProgress = null;
  }
}
