/*
 * Connects SearchDeviceActivity to its layout for ButterKnife. The constructor fills the three
 * view fields from the source view and routes clicks on cancel_text to onCancelEvent through a
 * debouncing listener. unbind reverses both, and a second unbind throws IllegalStateException.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class SearchDeviceActivity_ViewBinding implements Unbinder {
  private SearchDeviceActivity target;

  /**
   * Kept so unbind can remove the cancel click listener.
   */
  private View view2131296386;

  public SearchDeviceActivity_ViewBinding(final SearchDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent, so the layout must contain all four ids.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
    target.mScanIcon = Utils.findRequiredViewAsType(source, R.id.scan_icon, "field 'mScanIcon'", ImageView.class);
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel_text, "method 'onCancelEvent'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelEvent();
      }
    });
  }

  @Override
  public void unbind() {
    SearchDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mScanIcon = null;
    target.mSearchIcon = null;

    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
