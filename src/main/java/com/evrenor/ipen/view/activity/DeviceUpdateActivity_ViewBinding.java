/*
 * Binds DeviceUpdateActivity's annotated view fields to the views found under a given root, and
 * routes upgrade-button clicks to onViewClicked. unbind clears every field and the click listener
 * and can run only once.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.progressbar.FirmwareUpgradeProgressBar;

public class DeviceUpdateActivity_ViewBinding implements Unbinder {
  private DeviceUpdateActivity target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View upgradeButtonView;

  public DeviceUpdateActivity_ViewBinding(final DeviceUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name in its message if the id is missing or the view
    // has another type.
    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.rootLL, "field 'mRootLL'", LinearLayout.class);
    target.ivUpgrade = Utils.findRequiredViewAsType(source, R.id.ivUpgrade, "field 'ivUpgrade'", ImageView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnUpgrade, "field 'btnUpgrade' and method 'onViewClicked'");
    target.btnUpgrade = Utils.castView(view, R.id.btnUpgrade, "field 'btnUpgrade'", Button.class);
    upgradeButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap sends a single
    // upgrade request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.pbUpgrade = Utils.findRequiredViewAsType(source, R.id.pb_upgrade, "field 'pbUpgrade'", FirmwareUpgradeProgressBar.class);
  }

  @Override
  public void unbind() {
    DeviceUpdateActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLL = null;
    target.ivUpgrade = null;
    target.tvCurrent = null;
    target.tvDescription = null;
    target.btnUpgrade = null;
    target.pbUpgrade = null;

    upgradeButtonView.setOnClickListener(null);
    upgradeButtonView = null;
  }
}
