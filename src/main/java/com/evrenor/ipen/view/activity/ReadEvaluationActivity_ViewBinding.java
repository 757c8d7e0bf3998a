/*
 * Binds the activity's annotated view fields to views found under the given root view, and wires
 * the two record tab rows to the activity's click methods. The constructor looks up each view by
 * id and, for typed fields, checks its class; the description string passed with each lookup names
 * the field or method in the error when a view is missing. Each click listener is a debouncing
 * listener that forwards to onReadLightEvent or onReadDifficultEvent. unbind clears every field
 * and both listeners and may run only once.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.pulltorefresh.PullRefreshRecyclerView;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.evrenor.ipen.view.widget.viewpager.CustomViewPager;

public class ReadEvaluationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null afterwards marks the bindings as cleared.
     */
    private ReadEvaluationActivity target;

    /**
     * Both clickable tab rows are kept so unbind can remove their listeners.
     */
    private View view7f09032b;
    private View view7f090341;

    public ReadEvaluationActivity_ViewBinding(final ReadEvaluationActivity target, View source) {
        this.target = target;

        // Reused for each clickable view before it is stored in its own field.
        View view;
        target.mRootLL = Utils.findRequiredViewAsType(source, R.id.rl_evaluation_report_root, "field 'mRootLL'", LinearLayout.class);
        target.mRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.prtv_evaluation_content_refresh, "field 'mRefreshScrollView'", PullToRefreshScrollView.class);
        target.mNoRecordsRL = Utils.findRequiredViewAsType(source, R.id.rl_evaluation_report_no_record, "field 'mNoRecordsRL'", RelativeLayout.class);
        target.mNoRecordsLL = Utils.findRequiredViewAsType(source, R.id.ll_evaluation_report_no_record, "field 'mNoRecordsLL'", LinearLayout.class);
        target.mLineOne = Utils.findRequiredView(source, R.id.v_evaluation_report_line_one, "field 'mLineOne'");
        target.mLineTwo = Utils.findRequiredView(source, R.id.v_evaluation_report_line_two, "field 'mLineTwo'");
        target.mExcellentTV = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_report_excellent, "field 'mExcellentTV'", TextView.class);
        target.mWellTV = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_report_well, "field 'mWellTV'", TextView.class);
        target.mPoorTV = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_report_poor, "field 'mPoorTV'", TextView.class);
        target.mReadFollowList = Utils.findRequiredViewAsType(source, R.id.rv_evaluation_read_follow, "field 'mReadFollowList'", PullRefreshRecyclerView.class);
        target.mReadTotalViewPager = Utils.findRequiredViewAsType(source, R.id.vp_evaluation_total_time_info, "field 'mReadTotalViewPager'", ViewPager.class);
        target.mIndicatorToday = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_report_read_total_time_today_indicator, "field 'mIndicatorToday'", ImageView.class);
        target.mIndicatorWeek = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_report_read_total_time_week_indicator, "field 'mIndicatorWeek'", ImageView.class);
        target.mIndicatorMonth = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_report_read_total_time_month_indicator, "field 'mIndicatorMonth'", ImageView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.ll_evaluation_report_top_indicator, "field 'mIndicator'", LinearLayout.class);
        target.mReadLight = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_report_read_hightlight, "field 'mReadLight'", TextView.class);
        target.mReadDifficult = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_report_read_uncommon, "field 'mReadDifficult'", TextView.class);
        target.mIndicatorLight = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_report_read_hightlight_indicator, "field 'mIndicatorLight'", ImageView.class);
        target.mIndicatorDifficult = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_report_read_uncommon_indicator, "field 'mIndicatorDifficult'", ImageView.class);
        target.mReadViewPager = Utils.findRequiredViewAsType(source, R.id.vp_evaluation_highlight_info, "field 'mReadViewPager'", CustomViewPager.class);
        // If this tab row is missing, binding stops with an error that names onReadLightEvent.
        view = Utils.findRequiredView(source, R.id.ll_evaluation_report_read_hightlight, "method 'onReadLightEvent'");
        view7f090341 = view;
        // The debouncing listener drops clicks that arrive right after one it has just passed on,
        // so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onReadLightEvent();
            }
        });
        // Binds the difficulty tab row the same way, so a click on it opens record page 1 through
        // onReadDifficultEvent.
        view = Utils.findRequiredView(source, R.id.ll_evaluation_report_read_uncommon, "method 'onReadDifficultEvent'");
        view7f09032b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onReadDifficultEvent();
            }
        });
    }

    @Override
    public void unbind() {
        ReadEvaluationActivity target = this.target;
        // A second call to unbind throws, because target was set to null by the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to the views.
        target.mRootLL = null;
        target.mRefreshScrollView = null;
        target.mNoRecordsRL = null;
        target.mNoRecordsLL = null;
        target.mLineOne = null;
        target.mLineTwo = null;
        target.mExcellentTV = null;
        target.mWellTV = null;
        target.mPoorTV = null;
        target.mReadFollowList = null;
        target.mReadTotalViewPager = null;
        target.mIndicatorToday = null;
        target.mIndicatorWeek = null;
        target.mIndicatorMonth = null;
        target.mIndicator = null;
        target.mReadLight = null;
        target.mReadDifficult = null;
        target.mIndicatorLight = null;
        target.mIndicatorDifficult = null;
        target.mReadViewPager = null;

        // The listeners capture target, so they are removed to stop the views holding on to the
        // activity.
        view7f090341.setOnClickListener(null);
        view7f090341 = null;
        view7f09032b.setOnClickListener(null);
        view7f09032b = null;
    }
}
