/*
 * Binds ReportActivity's layout views to its fields with Butter Knife and wires up the share
 * button; unbind() undoes both. The constructor looks up each view under the given source view by
 * id, casts it to the field's type and stores it in the activity's package-visible fields. Those
 * fields can be used only after construction and until unbind(). The share button is the only view
 * this class keeps, because its click listener has to be removed on unbind. The target field is
 * the state shared by both methods: it is non-null while the views are bound and null afterwards,
 * which is how a second unbind() is detected.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.progressbar.HorizontalProgressBar;
import com.evrenor.ipen.view.widget.progressbar.RingProgressBar;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.view.CurveView;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null, so the binding no longer
   * keeps the activity reachable and a repeated unbind can be detected.
   */
  private ReportActivity target;

  /**
   * The share button, kept only so unbind() can detach its click listener.
   */
  private View view2131297224;

  /**
   * source is the root view searched for every id. It must contain every id below, because each
   * lookup is required.
   */
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the requested class.
    // The exception message uses the quoted description, such as field 'mRefreshScrollView'. A
    // layout change that drops or retypes one of these views therefore fails here, not later in
    // the activity.
    target.mRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.sv_am_refresh_scroll_view, "field 'mRefreshScrollView'", PullToRefreshScrollView.class);
    target.mBabyHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mBabyHead'", ImageView.class);
    target.mBabyName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mBabyName'", TextView.class);
    target.mEvaluateMsg = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_message, "field 'mEvaluateMsg'", TextView.class);
    target.mReportRoot = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'mReportRoot'", LinearLayout.class);
    target.mRankProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_ring_bar, "field 'mRankProgressBar'", RingProgressBar.class);
    target.mRankContent = Utils.findRequiredViewAsType(source, R.id.tv_rank_social_content, "field 'mRankContent'", TextView.class);
    target.mDurationCurBabyIcon = Utils.findRequiredViewAsType(source, R.id.iv_duration_cur_baby_icon, "field 'mDurationCurBabyIcon'", ImageView.class);
    target.mDurationCurBabyName = Utils.findRequiredViewAsType(source, R.id.tv_duration_cur_baby_name, "field 'mDurationCurBabyName'", TextView.class);
    target.mDurationOtherBabyIcon = Utils.findRequiredViewAsType(source, R.id.iv_duration_other_baby_icon, "field 'mDurationOtherBabyIcon'", ImageView.class);
    target.mEmptyDuration = Utils.findRequiredViewAsType(source, R.id.tv_empty_duration, "field 'mEmptyDuration'", ImageView.class);
    target.mCurveView = Utils.findRequiredViewAsType(source, R.id.cv_duration, "field 'mCurveView'", CurveView.class);
    target.mDurationContent = Utils.findRequiredViewAsType(source, R.id.tv_duration_content, "field 'mDurationContent'", TextView.class);
    target.mReadCurBabyIcon = Utils.findRequiredViewAsType(source, R.id.iv_read_number_cur_baby_icon, "field 'mReadCurBabyIcon'", ImageView.class);
    target.mReadCurBabyName = Utils.findRequiredViewAsType(source, R.id.tv_read_number_cur_baby_name, "field 'mReadCurBabyName'", TextView.class);
    target.mReadOtherBabyIcon = Utils.findRequiredViewAsType(source, R.id.iv_read_number_other_baby_icon, "field 'mReadOtherBabyIcon'", ImageView.class);
    target.mEmptyRead = Utils.findRequiredViewAsType(source, R.id.tv_empty_read, "field 'mEmptyRead'", ImageView.class);
    target.mCurrentBabyHprogressbarRoot = Utils.findRequiredViewAsType(source, R.id.ll_cur_baby_hprogressbar, "field 'mCurrentBabyHprogressbarRoot'", LinearLayout.class);
    target.mCurrentBabyHprogressbar = Utils.findRequiredViewAsType(source, R.id.hpb_current_baby, "field 'mCurrentBabyHprogressbar'", HorizontalProgressBar.class);
    target.mCurrentBabyHprogressbarNum = Utils.findRequiredViewAsType(source, R.id.tv_current_baby_num, "field 'mCurrentBabyHprogressbarNum'", TextView.class);
    target.mOtherBabyHprogressbarRoot = Utils.findRequiredViewAsType(source, R.id.ll_other_baby_hprogressbar, "field 'mOtherBabyHprogressbarRoot'", LinearLayout.class);
    target.mOtherBabyHprogressbar = Utils.findRequiredViewAsType(source, R.id.hpb_other_baby, "field 'mOtherBabyHprogressbar'", HorizontalProgressBar.class);
    target.mOtherBabyHprogressbarNum = Utils.findRequiredViewAsType(source, R.id.tv_other_baby_num, "field 'mOtherBabyHprogressbarNum'", TextView.class);
    target.mReadNumberContent = Utils.findRequiredViewAsType(source, R.id.tv_read_number_content, "field 'mReadNumberContent'", TextView.class);
    target.mEmptyReadType = Utils.findRequiredViewAsType(source, R.id.tv_empty_read_type, "field 'mEmptyReadType'", ImageView.class);
    target.mReadTypeRoot = Utils.findRequiredViewAsType(source, R.id.ll_read_type, "field 'mReadTypeRoot'", LinearLayout.class);
    target.mReadTypeOne = Utils.findRequiredViewAsType(source, R.id.tv_read_type_one, "field 'mReadTypeOne'", TextView.class);
    target.mReadTypeTwo = Utils.findRequiredViewAsType(source, R.id.tv_read_type_two, "field 'mReadTypeTwo'", TextView.class);
    target.mReadTypeThree = Utils.findRequiredViewAsType(source, R.id.tv_read_type_three, "field 'mReadTypeThree'", TextView.class);
    target.mReadTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_read_type_content, "field 'mReadTypeContent'", TextView.class);
    target.mDifficultyEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_difficulty, "field 'mDifficultyEmpty'", ImageView.class);
    target.mDifficultyList = Utils.findRequiredViewAsType(source, R.id.rv_difficulty_records, "field 'mDifficultyList'", PullToRefreshRecyclerView.class);
    target.mBottomText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mBottomText'", TextView.class);
    // The share button has no field in the activity. It is looked up only to attach the click
    // handler, and its description names the handler method it serves.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClick'");
    view2131297224 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its pending
    // re-enable, so a fast double tap calls onShareClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field. This call still reaches
        // the activity after unbind() nulls the field; only detaching the listener in unbind()
        // stops it.
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled. Clearing this.target
    // first makes a second call throw instead of touching released views.
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree, so activity code
    // that reads these fields after unbinding gets null.
    target.mRefreshScrollView = null;
    target.mBabyHead = null;
    target.mBabyName = null;
    target.mEvaluateMsg = null;
    target.mReportRoot = null;
    target.mRankProgressBar = null;
    target.mRankContent = null;
    target.mDurationCurBabyIcon = null;
    target.mDurationCurBabyName = null;
    target.mDurationOtherBabyIcon = null;
    target.mEmptyDuration = null;
    target.mCurveView = null;
    target.mDurationContent = null;
    target.mReadCurBabyIcon = null;
    target.mReadCurBabyName = null;
    target.mReadOtherBabyIcon = null;
    target.mEmptyRead = null;
    target.mCurrentBabyHprogressbarRoot = null;
    target.mCurrentBabyHprogressbar = null;
    target.mCurrentBabyHprogressbarNum = null;
    target.mOtherBabyHprogressbarRoot = null;
    target.mOtherBabyHprogressbar = null;
    target.mOtherBabyHprogressbarNum = null;
    target.mReadNumberContent = null;
    target.mEmptyReadType = null;
    target.mReadTypeRoot = null;
    target.mReadTypeOne = null;
    target.mReadTypeTwo = null;
    target.mReadTypeThree = null;
    target.mReadTypeContent = null;
    target.mDifficultyEmpty = null;
    target.mDifficultyList = null;
    target.mBottomText = null;

    // Removing the listener breaks the link from the share button back to the activity; the button
    // reference is then dropped as well.
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
  }
}
