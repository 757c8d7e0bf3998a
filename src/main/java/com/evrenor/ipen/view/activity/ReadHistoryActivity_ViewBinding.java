/*
 * Connects ReadHistoryActivity's view fields to their views in a layout and releases them again.
 * The constructor looks up each id under the given source view and assigns the result, as the
 * expected type, to the matching field. unbind clears the same fields and may be called only once.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.pulltorefresh.PullRefreshRecyclerView;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.evrenor.ipen.view.widget.recycleview.VerticalRecyclerView;
import com.evrenor.ipen.view.widget.view.ReportPieChart;

public class ReadHistoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound; unbind sets it to null to mark the bindings as cleared.
   */
  private ReadHistoryActivity target;

  public ReadHistoryActivity_ViewBinding(ReadHistoryActivity target, View source) {
    this.target = target;

    // Each view is required: a missing or wrongly typed view makes the lookup fail, and the string
    // names the field for that failure, so the layout must contain every one of these ids.
    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.read_history_root_ll, "field 'mRootLL'", LinearLayout.class);
    target.mRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.read_history_scroll_view, "field 'mRefreshScrollView'", PullToRefreshScrollView.class);
    target.mTotalTimes = Utils.findRequiredViewAsType(source, R.id.read_history_total_times, "field 'mTotalTimes'", TextView.class);
    target.mGraghEmptyPage = Utils.findRequiredViewAsType(source, R.id.read_history_empty_gragh, "field 'mGraghEmptyPage'", ImageView.class);
    target.mBarGraghRL = Utils.findRequiredViewAsType(source, R.id.read_history_gragh_rl, "field 'mBarGraghRL'", RelativeLayout.class);
    target.mBarGragh = Utils.findRequiredViewAsType(source, R.id.vertical_bar_gragh, "field 'mBarGragh'", PullRefreshRecyclerView.class);
    target.mFavoriteEmptyPage = Utils.findRequiredViewAsType(source, R.id.read_history_empty_favorite, "field 'mFavoriteEmptyPage'", ImageView.class);
    target.mFavoriteRL = Utils.findRequiredViewAsType(source, R.id.read_history_favorite_rl, "field 'mFavoriteRL'", RelativeLayout.class);
    target.mFavoriteList = Utils.findRequiredViewAsType(source, R.id.read_history_favorite_list, "field 'mFavoriteList'", VerticalRecyclerView.class);
    target.mReportPieChart = Utils.findRequiredViewAsType(source, R.id.read_history_pie_report, "field 'mReportPieChart'", ReportPieChart.class);
  }

  @Override
  public void unbind() {
    ReadHistoryActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled, so the activity no longer holds its views
    // after unbinding.
    target.mRootLL = null;
    target.mRefreshScrollView = null;
    target.mTotalTimes = null;
    target.mGraghEmptyPage = null;
    target.mBarGraghRL = null;
    target.mBarGragh = null;
    target.mFavoriteEmptyPage = null;
    target.mFavoriteRL = null;
    target.mFavoriteList = null;
    target.mReportPieChart = null;
  }
}
