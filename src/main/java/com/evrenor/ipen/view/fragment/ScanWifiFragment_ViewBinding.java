/*
 * Connects ScanWifiFragment's annotated fields to views found in the inflated layout and loads its
 * prompt array from resources. The constructor fills every field at once, failing if a required
 * view is missing or of the wrong type, and unbind releases the view references.
 */
package com.evrenor.ipen.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gistandard.androidbase.R;

public class ScanWifiFragment_ViewBinding implements Unbinder {
  private ScanWifiFragment target;

  public ScanWifiFragment_ViewBinding(ScanWifiFragment target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.scan_wifi_root, "field 'mRoot'", LinearLayout.class);
    target.mGuideScanCodeRoot = Utils.findRequiredViewAsType(source, R.id.scan_wifi_guide_scan_root, "field 'mGuideScanCodeRoot'", LinearLayout.class);
    target.mGuideScanCode = Utils.findRequiredViewAsType(source, R.id.scan_wifi_guide_scan_code, "field 'mGuideScanCode'", ImageView.class);
    target.mHelpNetwork = Utils.findRequiredViewAsType(source, R.id.scan_wifi_help_network, "field 'mHelpNetwork'", TextView.class);
    target.mBoundStatus = Utils.findRequiredViewAsType(source, R.id.scan_wifi_bound_status, "field 'mBoundStatus'", TextView.class);
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.scan_wifi_qr_code, "field 'mQrCode'", ImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The prompt array is read once at binding time, so updateView works from a fixed copy.
    target.mWifiBoundPrompt = res.getStringArray(2130903046);
  }

  @Override
  public void unbind() {
    ScanWifiFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target; the string
    // array is left in place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mGuideScanCodeRoot = null;
    target.mGuideScanCode = null;
    target.mHelpNetwork = null;
    target.mBoundStatus = null;
    target.mQrCode = null;
  }
}
