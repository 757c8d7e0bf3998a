/*
 * Connects LearnTimeActivity's @BindView fields and @OnClick methods to the views of its layout,
 * and later disconnects them. The constructor looks up each view by id inside source and assigns
 * it to the matching activity field. A missing or wrongly typed view makes the lookup throw an
 * exception whose message names the field. The three tab containers also get click listeners that
 * call onTodayEvent, onWeekEvent and onMonthEvent, and those three views are kept so unbind can
 * remove the listeners. unbind runs once: it clears the activity's view fields and the kept views,
 * and a second call throws.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.pulltorefresh.PullRefreshRecyclerView;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;

public class LearnTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null afterwards marks the bindings as already
   * cleared.
   */
  private LearnTimeActivity target;

  /**
   * The three tab containers, kept only so that unbind can detach their click listeners.
   */
  private View view2131297300;
  private View view2131297302;
  private View view2131297293;

  public LearnTimeActivity_ViewBinding(final LearnTimeActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.id_time_root_ll, "field 'mRootLL'", LinearLayout.class);
    target.mRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.id_pull_to_refresh_sv, "field 'mRefreshScrollView'", PullToRefreshScrollView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager_vp, "field 'mViewPager'", ViewPager.class);
    // Looked up as a plain View first, so the same object gets both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.id_course_today_ll, "field 'mTabTodayLL' and method 'onTodayEvent'");
    target.mTabTodayLL = Utils.castView(view, R.id.id_course_today_ll, "field 'mTabTodayLL'", LinearLayout.class);
    view2131297300 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // double tap calls onTodayEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTodayEvent();
      }
    });
    target.mIndicatorToday = Utils.findRequiredViewAsType(source, R.id.id_home_class_one_indicator_iv, "field 'mIndicatorToday'", ImageView.class);
    target.mTabToday = Utils.findRequiredViewAsType(source, R.id.id_home_class_one_tv, "field 'mTabToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_course_week_ll, "field 'mTabWeekLL' and method 'onWeekEvent'");
    target.mTabWeekLL = Utils.castView(view, R.id.id_course_week_ll, "field 'mTabWeekLL'", LinearLayout.class);
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekEvent();
      }
    });
    target.mIndicatorWeek = Utils.findRequiredViewAsType(source, R.id.id_home_class_two_indicator_iv, "field 'mIndicatorWeek'", ImageView.class);
    target.mTabWeek = Utils.findRequiredViewAsType(source, R.id.id_home_class_two_tv, "field 'mTabWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_course_month_ll, "field 'mTabMonthLL' and method 'onMonthEvent'");
    target.mTabMonthLL = Utils.castView(view, R.id.id_course_month_ll, "field 'mTabMonthLL'", LinearLayout.class);
    view2131297293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthEvent();
      }
    });
    target.mIndicatorMonth = Utils.findRequiredViewAsType(source, R.id.id_home_class_three_indicator_iv, "field 'mIndicatorMonth'", ImageView.class);
    target.mTabMonth = Utils.findRequiredViewAsType(source, R.id.id_home_class_three_tv, "field 'mTabMonth'", TextView.class);
    target.mHorizontalRecycleView = Utils.findRequiredViewAsType(source, R.id.id_study_time_line_chart_hrv, "field 'mHorizontalRecycleView'", PullRefreshRecyclerView.class);
    target.mTimeEmptyPage = Utils.findRequiredViewAsType(source, R.id.id_time_empty_page_iv, "field 'mTimeEmptyPage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LearnTimeActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding on to its views after unbinding.
    target.mRootLL = null;
    target.mRefreshScrollView = null;
    target.mViewPager = null;
    target.mTabTodayLL = null;
    target.mIndicatorToday = null;
    target.mTabToday = null;
    target.mTabWeekLL = null;
    target.mIndicatorWeek = null;
    target.mTabWeek = null;
    target.mTabMonthLL = null;
    target.mIndicatorMonth = null;
    target.mTabMonth = null;
    target.mHorizontalRecycleView = null;
    target.mTimeEmptyPage = null;

    // The listeners capture target, so removing them stops the views from referring to the
    // activity after unbinding.
    view2131297300.setOnClickListener(null);
    view2131297300 = null;
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
  }
}
