/*
 * Binds the card detail screen's layout views into the fields of CardDetailActivity and routes
 * taps on four of them to its handlers. The constructor looks up each view by id under the given
 * root and stores it on the activity. It keeps its own reference to each of the four clickable
 * rows so that unbind can remove their listeners later. unbind must be called once, after the
 * constructor; it clears the 25 view fields and the four listeners, and a second call throws.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.evrenor.ipen.view.widget.viewpager.AutoHeightViewPager;

public class CardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a repeated unbind is detected.
   */
  private CardDetailActivity target;

  /**
   * Held only so unbind can reach these four views after the activity's fields are nulled; the
   * other views need no cleanup beyond clearing the field.
   */
  private View historyLLView;
  private View evaluationLLView;
  private View recordsLLView;
  private View abilityRootView;

  public CardDetailActivity_ViewBinding(CardDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different class, and
    // puts the quoted description in the message so the failing field is named.
    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLL'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.card_refresh_scrollview, "field 'mRefreshScrollView'", PullToRefreshScrollView.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.mCardDescribeBg = Utils.findRequiredView(source, R.id.card_describe_bg, "field 'mCardDescribeBg'");
    target.mClickReadLL = Utils.findRequiredViewAsType(source, R.id.click_read_ll, "field 'mClickReadLL'", LinearLayout.class);
    target.mClickRead = Utils.findRequiredViewAsType(source, R.id.click_read, "field 'mClickRead'", TextView.class);
    target.mFollowReadLL = Utils.findRequiredViewAsType(source, R.id.follow_read_ll, "field 'mFollowReadLL'", LinearLayout.class);
    target.mFollowRead = Utils.findRequiredViewAsType(source, R.id.follow_read, "field 'mFollowRead'", TextView.class);
    target.mAnswerQuestionLL = Utils.findRequiredViewAsType(source, R.id.answer_question_ll, "field 'mAnswerQuestionLL'", LinearLayout.class);
    target.mAnswerQuestion = Utils.findRequiredViewAsType(source, R.id.answer_question, "field 'mAnswerQuestion'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message; castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.history_ll, "field 'mHistoryLL' and method 'onReadHistoryEvent'");
    target.mHistoryLL = Utils.castView(view, R.id.history_ll, "field 'mHistoryLL'", LinearLayout.class);
    historyLLView = view;
    // The anonymous listener captures the activity, so it keeps the activity reachable until
    // unbind removes it; the debouncing base ignores a repeat tap that arrives before it
    // re-enables itself, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadHistoryEvent();
      }
    });
    target.mHistory = Utils.findRequiredViewAsType(source, R.id.history, "field 'mHistory'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.read_history_indicator, "field 'mIndicator'", RelativeLayout.class);
    target.mIndicatorHistory = Utils.findRequiredViewAsType(source, R.id.indicator_history, "field 'mIndicatorHistory'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.evaluation_ll, "field 'mEvaluationLL' and method 'onReadEvaluationEvent'");
    target.mEvaluationLL = Utils.castView(view, R.id.evaluation_ll, "field 'mEvaluationLL'", LinearLayout.class);
    evaluationLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadEvaluationEvent();
      }
    });
    target.mEvaluation = Utils.findRequiredViewAsType(source, R.id.evaluation, "field 'mEvaluation'", TextView.class);
    target.mIndicatorEvaluation = Utils.findRequiredViewAsType(source, R.id.indicator_evaluation, "field 'mIndicatorEvaluation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.records_ll, "field 'mRecordsLL' and method 'onGameRecordsEvent'");
    target.mRecordsLL = Utils.castView(view, R.id.records_ll, "field 'mRecordsLL'", LinearLayout.class);
    recordsLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameRecordsEvent();
      }
    });
    target.mRecords = Utils.findRequiredViewAsType(source, R.id.records, "field 'mRecords'", TextView.class);
    target.mIndicatorRecords = Utils.findRequiredViewAsType(source, R.id.indicator_records, "field 'mIndicatorRecords'", ImageView.class);
    target.mRecordViewPager = Utils.findRequiredViewAsType(source, R.id.record_viewpager, "field 'mRecordViewPager'", AutoHeightViewPager.class);
    // The whole ability block is the tap target, not only its text views.
    view = Utils.findRequiredView(source, R.id.ability_root, "field 'mAbilityRoot' and method 'onCheckDetailEvent'");
    target.mAbilityRoot = Utils.castView(view, R.id.ability_root, "field 'mAbilityRoot'", LinearLayout.class);
    abilityRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckDetailEvent();
      }
    });
    target.mSuitableAge = Utils.findRequiredViewAsType(source, R.id.suitable_age, "field 'mSuitableAge'", TextView.class);
    target.mAbilityLearn = Utils.findRequiredViewAsType(source, R.id.ability_learn, "field 'mAbilityLearn'", TextView.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", TextView.class);
  }

  @Override
  public void unbind() {
    CardDetailActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields on an activity that is already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the bindings count as released even if a later step
    // throws.
    this.target = null;

    target.mRootLL = null;
    target.mToolbar = null;
    target.mRefreshScrollView = null;
    target.mCardDescribeBg = null;
    target.mClickReadLL = null;
    target.mClickRead = null;
    target.mFollowReadLL = null;
    target.mFollowRead = null;
    target.mAnswerQuestionLL = null;
    target.mAnswerQuestion = null;
    target.mHistoryLL = null;
    target.mHistory = null;
    target.mIndicator = null;
    target.mIndicatorHistory = null;
    target.mEvaluationLL = null;
    target.mEvaluation = null;
    target.mIndicatorEvaluation = null;
    target.mRecordsLL = null;
    target.mRecords = null;
    target.mIndicatorRecords = null;
    target.mRecordViewPager = null;
    target.mAbilityRoot = null;
    target.mSuitableAge = null;
    target.mAbilityLearn = null;
    target.mDescribe = null;

    // Removing the listener drops the captured activity reference from the view before the stored
    // view is released.
    historyLLView.setOnClickListener(null);
    historyLLView = null;
    evaluationLLView.setOnClickListener(null);
    evaluationLLView = null;
    recordsLLView.setOnClickListener(null);
    recordsLLView = null;
    abilityRootView.setOnClickListener(null);
    abilityRootView = null;
  }
}
