/*
 * Finds the two required rows in the source view and routes their clicks to
 * AddDeviceActivity.onAddDevice. It keeps the views so that unbind can detach the listeners and
 * drop the target.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

/**
 * Binds AddDeviceActivity's two rows to onAddDevice.
 */
public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  private View miPenView;

  private View wifiPenView;

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // A layout without this id fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.add_mi_pen, "method 'onAddDevice'");
    miPenView = view;
    // The debouncing listener drops rapid repeat taps, so one tap starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddDevice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_wifi_pen, "method 'onAddDevice'");
    wifiPenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddDevice(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    miPenView.setOnClickListener(null);
    miPenView = null;
    wifiPenView.setOnClickListener(null);
    wifiPenView = null;
  }
}
