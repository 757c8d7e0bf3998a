/*
 * Fills MainActivity's view fields from a source view and routes clicks on four tab containers to
 * its event methods. The constructor looks up each view by resource id, casting it where a type is
 * given. It keeps the four clickable containers in fields so that unbind can detach their
 * listeners, and it also collects the same containers into the mTabs list. unbind clears the
 * target's fields and listeners and can succeed only once.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.viewpager.ConfigureSlideViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Holds the rl_discovery container so unbind can remove its listener. The three view fields
   * below do the same for rl_wisdom_read_cotrol, rl_card and rl_me.
   */
  private View view2131297282;

  private View view2131297303;

  private View view2131297284;

  private View view2131297294;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error that findRequiredViewAsType raises when the id
    // is missing or the view has another type, so a layout change fails here rather than later
    // with a null field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'mViewPager'", ConfigureSlideViewPager.class);
    target.mTabRL = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mTabRL'", RelativeLayout.class);
    target.mTabHomePage = Utils.findRequiredViewAsType(source, R.id.iv_home_page, "field 'mTabHomePage'", ImageView.class);
    target.mTabDiscovery = Utils.findRequiredViewAsType(source, R.id.iv_discovery, "field 'mTabDiscovery'", ImageView.class);
    target.mTabWisdomRead = Utils.findRequiredViewAsType(source, R.id.tab_wisdom_read, "field 'mTabWisdomRead'", ImageView.class);
    target.mTabMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'mTabMe'", ImageView.class);
    target.messageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'messageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_discovery, "method 'onDiscoveryEvent'");
    view2131297282 = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a fast double tap calls onDiscoveryEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscoveryEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wisdom_read_cotrol, "method 'onWisdomReadEvent'");
    view2131297303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWisdomReadEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'onCardEvent'");
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me, "method 'onMyEvent'");
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyEvent();
      }
    });
    // The list order is card, discovery, wisdom read, me, which is not the order in which the
    // listeners are bound. listFilteringNull drops null entries, but findRequiredView throws
    // before a missing view could become one.
    target.mTabs = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.rl_card, "field 'mTabs'"), 
        Utils.findRequiredView(source, R.id.rl_discovery, "field 'mTabs'"), 
        Utils.findRequiredView(source, R.id.rl_wisdom_read_cotrol, "field 'mTabs'"), 
        Utils.findRequiredView(source, R.id.rl_me, "field 'mTabs'"));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of silently dereferencing views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabRL = null;
    target.mTabHomePage = null;
    target.mTabDiscovery = null;
    target.mTabWisdomRead = null;
    target.mTabMe = null;
    target.messageCount = null;
    target.mTabs = null;

    // Each anonymous listener captures target, so detaching it stops the views from keeping the
    // activity reachable.
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131297303.setOnClickListener(null);
    view2131297303 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
  }
}
