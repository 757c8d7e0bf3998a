/*
 * Binds the device detail screen's views into DeviceDetailActivity and routes their taps to its
 * handler methods. The constructor looks up each view by id under source, casts it to the field's
 * type and stores it in the target. Clickable views also get a debouncing listener that calls one
 * target method. Each of those views is kept in a view-prefixed field so that unbind, which may
 * run only once, can detach its listener and null every field it set.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.progressbar.HorizontalProgressBar;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.evrenor.ipen.view.widget.view.BatteryView;
import com.evrenor.ipen.view.widget.view.CustomSelectView;
import com.lihang.ShadowLayout;

/**
 * Implements Unbinder so the activity can drop every view reference and click listener when it is
 * done with the layout.
 */
public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs, and unbind sets it to null; a null value is what makes a
   * second unbind call fail.
   */
  private DeviceDetailActivity target;

  /**
   * This and the following view-prefixed fields keep each clickable view, so unbind can remove the
   * listener that was attached to it.
   */
  private View view2131297141;

  private View view2131297272;

  private View view2131296451;

  private View view2131296614;

  private View view2131297182;

  private View view2131296566;

  private View view2131296671;

  private View view2131296565;

  private View view2131296578;

  /**
   * Each required lookup throws when the id is not found under source or the view has the wrong
   * type. The quoted description names the field or method that needed it, so the error points at
   * the binding that failed.
   */
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, so each of those views is
    // looked up only once.
    View view;
    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.device_detail_activity_ll, "field 'mRootLL'", LinearLayout.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mDeviceInfoShadow = Utils.findRequiredViewAsType(source, R.id.device_info, "field 'mDeviceInfoShadow'", ShadowLayout.class);
    target.mHeadLL = Utils.findRequiredViewAsType(source, R.id.device_detail_head_ll, "field 'mHeadLL'", LinearLayout.class);
    target.mDeviceIcon = Utils.findRequiredViewAsType(source, R.id.device_icon, "field 'mDeviceIcon'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mDeviceName'", TextView.class);
    target.mDeviceStatus = Utils.findRequiredViewAsType(source, R.id.device_status, "field 'mDeviceStatus'", TextView.class);
    target.mDevicePower = Utils.findRequiredViewAsType(source, R.id.device_power, "field 'mDevicePower'", TextView.class);
    target.mDeviceBatteryIconFl = Utils.findRequiredViewAsType(source, R.id.device_battery_icon_fl, "field 'mDeviceBatteryIconFl'", FrameLayout.class);
    target.mDeviceBatteryIcon = Utils.findRequiredViewAsType(source, R.id.device_battery_icon, "field 'mDeviceBatteryIcon'", BatteryView.class);
    target.mDeviceBatteryCharging = Utils.findRequiredViewAsType(source, R.id.img_charging, "field 'mDeviceBatteryCharging'", ImageView.class);
    // Looked up as a plain View first, because the same view is both cast into mResetNetwork and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.device_detail_reset, "field 'mResetNetwork' and method 'onRestNetworkEvent'");
    target.mResetNetwork = Utils.castView(view, R.id.device_detail_reset, "field 'mResetNetwork'", TextView.class);
    view2131297141 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a fast double tap runs onRestNetworkEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestNetworkEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_detail_switch_book, "field 'mSwitchBook' and method 'onSwitchBook'");
    target.mSwitchBook = Utils.castView(view, R.id.device_detail_switch_book, "field 'mSwitchBook'", CustomSelectView.class);
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchBook();
      }
    });
    // Divider views are found without a type check because the fields are plain Views.
    target.mSwitchBookLine = Utils.findRequiredView(source, R.id.device_detail_switch_book_line, "field 'mSwitchBookLine'");
    target.mChildLock = Utils.findRequiredViewAsType(source, R.id.device_detail_child_lock_ll, "field 'mChildLock'", FrameLayout.class);
    // The child-lock switch reports plain taps to onSwitchChildLock, not checked-state changes, so
    // the handler runs on each click whatever the new state is.
    view = Utils.findRequiredView(source, R.id.device_detail_child_lock_switch, "field 'mChildLockSwitch' and method 'onSwitchChildLock'");
    target.mChildLockSwitch = Utils.castView(view, R.id.device_detail_child_lock_switch, "field 'mChildLockSwitch'", SwitchCompat.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchChildLock();
      }
    });
    target.mChildLockLine = Utils.findRequiredView(source, R.id.device_detail_child_lock_line, "field 'mChildLockLine'");
    target.mEarLight = Utils.findRequiredViewAsType(source, R.id.device_detail_ear_light_ll, "field 'mEarLight'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.device_detail_ear_light_switch, "field 'mEarLightSwitch' and method 'onEarLightLock'");
    target.mEarLightSwitch = Utils.castView(view, R.id.device_detail_ear_light_switch, "field 'mEarLightSwitch'", SwitchCompat.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEarLightLock();
      }
    });
    target.mEarLightLine = Utils.findRequiredView(source, R.id.device_detail_ear_light_line, "field 'mEarLightLine'");
    // The whole score row is the tap target; the mScoreSwitch text inside it is only bound for
    // display.
    view = Utils.findRequiredView(source, R.id.device_score_root, "field 'mScoreRoot' and method 'onScoreSwitchEvent'");
    target.mScoreRoot = Utils.castView(view, R.id.device_score_root, "field 'mScoreRoot'", FrameLayout.class);
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScoreSwitchEvent();
      }
    });
    target.mScoreSwitch = Utils.findRequiredViewAsType(source, R.id.device_score_switch, "field 'mScoreSwitch'", TextView.class);
    target.mScoreSwitchLine = Utils.findRequiredView(source, R.id.device_score_line, "field 'mScoreSwitchLine'");
    // As with the score row, the idle row's container takes the tap and mIdleSwitch only shows the
    // current state.
    view = Utils.findRequiredView(source, R.id.device_detail_idle_fl, "field 'mDeviceIdelFL' and method 'onDeviceIdleEvent'");
    target.mDeviceIdelFL = Utils.castView(view, R.id.device_detail_idle_fl, "field 'mDeviceIdelFL'", FrameLayout.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceIdleEvent();
      }
    });
    target.mIdleSwitch = Utils.findRequiredViewAsType(source, R.id.device_idle_switch, "field 'mIdleSwitch'", TextView.class);
    target.mDeviceIdelLine = Utils.findRequiredView(source, R.id.device_detail_idle_line, "field 'mDeviceIdelLine'");
    // The storage row and its progress bar are display-only and get no listener.
    target.mStorageSpace = Utils.findRequiredViewAsType(source, R.id.device_detail_storage_space, "field 'mStorageSpace'", CustomSelectView.class);
    target.mHprogressbarStorage = Utils.findRequiredViewAsType(source, R.id.hprogressbar_storage, "field 'mHprogressbarStorage'", HorizontalProgressBar.class);
    view = Utils.findRequiredView(source, R.id.device_detail_firmware_version, "field 'mFirmwareVersion' and method 'onUpdateFirmwareEvent'");
    target.mFirmwareVersion = Utils.castView(view, R.id.device_detail_firmware_version, "field 'mFirmwareVersion'", CustomSelectView.class);
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateFirmwareEvent();
      }
    });
    // Tapping the device-id row calls copyMacEvent, and the value it shows is held in mDeviceMac,
    // bound below.
    view = Utils.findRequiredView(source, R.id.device_detail_device_id_root, "field 'mDeviceIdRoot' and method 'copyMacEvent'");
    target.mDeviceIdRoot = Utils.castView(view, R.id.device_detail_device_id_root, "field 'mDeviceIdRoot'", LinearLayout.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyMacEvent();
      }
    });
    target.mDeviceMac = Utils.findRequiredViewAsType(source, R.id.device_detail_device_id, "field 'mDeviceMac'", CustomSelectView.class);
    // The unbind button has no activity field; it is looked up only to attach its listener, and
    // view2131296578 keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.device_detail_unbind, "method 'onUnbindDeviceEvent'");
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnbindDeviceEvent();
      }
    });
  }

  /**
   * Clears the target reference first, so a second call throws. It then nulls every view field in
   * the activity and detaches the nine click listeners, each of which holds the activity through
   * its captured target.
   */
  @Override
  public void unbind() {
    DeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLL = null;
    target.mPullToRefreshScrollView = null;
    target.mDeviceInfoShadow = null;
    target.mHeadLL = null;
    target.mDeviceIcon = null;
    target.mDeviceName = null;
    target.mDeviceStatus = null;
    target.mDevicePower = null;
    target.mDeviceBatteryIconFl = null;
    target.mDeviceBatteryIcon = null;
    target.mDeviceBatteryCharging = null;
    target.mResetNetwork = null;
    target.mSwitchBook = null;
    target.mSwitchBookLine = null;
    target.mChildLock = null;
    target.mChildLockSwitch = null;
    target.mChildLockLine = null;
    target.mEarLight = null;
    target.mEarLightSwitch = null;
    target.mEarLightLine = null;
    target.mScoreRoot = null;
    target.mScoreSwitch = null;
    target.mScoreSwitchLine = null;
    target.mDeviceIdelFL = null;
    target.mIdleSwitch = null;
    target.mDeviceIdelLine = null;
    target.mStorageSpace = null;
    target.mHprogressbarStorage = null;
    target.mFirmwareVersion = null;
    target.mDeviceIdRoot = null;
    target.mDeviceMac = null;

    // Listeners are removed before the references are dropped, because afterwards the views could
    // no longer be reached to detach them.
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
  }
}
