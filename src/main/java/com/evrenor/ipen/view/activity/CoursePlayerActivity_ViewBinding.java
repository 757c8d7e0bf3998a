/*
 * Finds each view the course player screen needs in the given root, stores it in a field of the
 * target activity, and attaches click handlers that forward to the activity's methods. The
 * constructor binds everything at once. unbind runs once: it clears the activity's view fields and
 * detaches every listener set here. The seven view fields keep the clicked views reachable for
 * unbind, because one of those views has no field on the activity.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

import se.emilsjolander.flipview.FlipView;

public class CoursePlayerActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a later unbind call detects that.
   */
  private CoursePlayerActivity target;

  /**
   * Keeps the back button so unbind can remove its listener. Each of the six fields below is
   * paired the same way with one clickable view.
   */
  private View view2131296513;

  private View view2131296505;

  private View view2131296531;

  private View view2131296524;

  private View view2131296948;

  private View view2131296512;

  private View view2131297004;

  /**
   * source must contain every listed view. The required lookups throw an IllegalStateException
   * when an ID is missing or the view has the wrong type, so a layout change that drops or retypes
   * one of these views fails here.
   */
  public CoursePlayerActivity_ViewBinding(final CoursePlayerActivity target, View source) {
    this.target = target;

    View view;
    target.mFlipView = Utils.findRequiredViewAsType(source, R.id.course_flip, "field 'mFlipView'", FlipView.class);
    target.mLeftFunctionLL = Utils.findRequiredViewAsType(source, R.id.course_left_ll, "field 'mLeftFunctionLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.course_pen_back, "field 'mBackBtn' and method 'onCourseBackEvent'");
    target.mBackBtn = Utils.castView(view, R.id.course_pen_back, "field 'mBackBtn'", ImageView.class);
    view2131296513 = view;
    // DebouncingOnClickListener calls doClick and then ignores further clicks on any debouncing
    // listener until the main thread has run again. A fast double tap therefore fires
    // onCourseBackEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCourseBackEvent();
      }
    });
    target.mPlayModelRL = Utils.findRequiredViewAsType(source, R.id.course_play_model, "field 'mPlayModelRL'", RelativeLayout.class);
    target.mPlayContinueClose = Utils.findRequiredViewAsType(source, R.id.course_continue_close, "field 'mPlayContinueClose'", ImageView.class);
    target.mPlayContinueOpen = Utils.findRequiredViewAsType(source, R.id.course_continue_open, "field 'mPlayContinueOpen'", ImageView.class);
    target.mRightFunctionLL = Utils.findRequiredViewAsType(source, R.id.course_right_ll, "field 'mRightFunctionLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.course_language, "field 'mCourseLanguage' and method 'onSwitchLanguageClick'");
    target.mCourseLanguage = Utils.castView(view, R.id.course_language, "field 'mCourseLanguage'", ImageView.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchLanguageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.course_volume, "field 'mCourseVolume' and method 'onSwitchVolumeClick'");
    target.mCourseVolume = Utils.castView(view, R.id.course_volume, "field 'mCourseVolume'", ImageView.class);
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchVolumeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.course_share, "field 'mCourseShare' and method 'onShareClick'");
    target.mCourseShare = Utils.castView(view, R.id.course_share, "field 'mCourseShare'", ImageView.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    target.mPageNumber = Utils.findRequiredViewAsType(source, R.id.course_page_number, "field 'mPageNumber'", TextView.class);
    target.mPlayControl = Utils.findRequiredViewAsType(source, R.id.course_play_control, "field 'mPlayControl'", RelativeLayout.class);
    target.mNoTextLL = Utils.findRequiredViewAsType(source, R.id.course_no_text_ll, "field 'mNoTextLL'", RelativeLayout.class);
    // This button and mCoursePlayBtn below both call onCoursePlayEvent, so the activity cannot
    // tell from the call which one was pressed.
    view = Utils.findRequiredView(source, R.id.course_no_text_play, "field 'mNoTextPlayBtn' and method 'onCoursePlayEvent'");
    target.mNoTextPlayBtn = Utils.castView(view, R.id.course_no_text_play, "field 'mNoTextPlayBtn'", ImageView.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoursePlayEvent();
      }
    });
    target.mCourseInfoLL = Utils.findRequiredViewAsType(source, R.id.course_info_ll, "field 'mCourseInfoLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.course_play, "field 'mCoursePlayBtn' and method 'onCoursePlayEvent'");
    target.mCoursePlayBtn = Utils.castView(view, R.id.course_play, "field 'mCoursePlayBtn'", ImageView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoursePlayEvent();
      }
    });
    target.mCourseDescribe = Utils.findRequiredViewAsType(source, R.id.course_describe, "field 'mCourseDescribe'", TextView.class);
    // This view is bound only for its click and no activity field receives it, so view2131297004
    // is the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.course_play_option, "method 'onPlayModelClick'");
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayModelClick();
      }
    });
  }

  @Override
  public void unbind() {
    CoursePlayerActivity target = this.target;
    // A repeated call fails here because the first call nulls this.target before clearing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlipView = null;
    target.mLeftFunctionLL = null;
    target.mBackBtn = null;
    target.mPlayModelRL = null;
    target.mPlayContinueClose = null;
    target.mPlayContinueOpen = null;
    target.mRightFunctionLL = null;
    target.mCourseLanguage = null;
    target.mCourseVolume = null;
    target.mCourseShare = null;
    target.mPageNumber = null;
    target.mPlayControl = null;
    target.mNoTextLL = null;
    target.mNoTextPlayBtn = null;
    target.mCourseInfoLL = null;
    target.mCoursePlayBtn = null;
    target.mCourseDescribe = null;

    // Removing each listener drops the view's link to the anonymous listener, which holds the
    // activity. The field is then cleared as well.
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
  }
}
