/*
 * Fills MyWelfareActivity's layout fields from a source view and routes clicks on the bind and buy
 * buttons to onBindDevice and onBuyDevice. The two clickable views are kept in fields so that
 * unbind can detach their listeners. unbind clears the target's fields and listeners, and a second
 * call throws.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

public class MyWelfareActivity_ViewBinding implements Unbinder {
  private MyWelfareActivity target;

  /**
   * Holds the tv_bind_device view so unbind can remove its listener. The next field does the same
   * for tv_buy_device.
   */
  private View view2131296384;

  private View view2131296385;

  public MyWelfareActivity_ViewBinding(final MyWelfareActivity target, View source) {
    this.target = target;

    View view;
    target.mNoNetworkRoot = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'mNoNetworkRoot'", LinearLayout.class);
    target.mEmptyRoot = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmptyRoot'", LinearLayout.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmpty'", TextView.class);
    target.mRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'mRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_device, "method 'onBindDevice'");
    view2131296384 = view;
    // The debouncing listener drops a second click that arrives before the first is handled. This
    // keeps a double tap from running onBindDevice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_device, "method 'onBuyDevice'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyDevice();
      }
    });
  }

  @Override
  public void unbind() {
    MyWelfareActivity target = this.target;
    // This guard makes unbind succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoNetworkRoot = null;
    target.mEmptyRoot = null;
    target.mEmpty = null;
    target.mRefreshRecyclerView = null;

    // The listeners capture target, so detaching them lets the activity be released along with its
    // views.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
