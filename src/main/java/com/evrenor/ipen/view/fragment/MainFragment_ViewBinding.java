/*
 * Looks up the views of a MainFragment layout, stores them in the fragment's fields and connects
 * five clickable views to fragment handler methods; unbind later reverses all of it. The
 * constructor fetches each required view by id from source and casts it to the field's type. For
 * each clickable view it keeps the View in a private field of this class and attaches a
 * DebouncingOnClickListener that calls the matching fragment method. unbind may run only once per
 * instance: it nulls the fragment's fields, removes the listeners from the kept views, and a
 * second call throws IllegalStateException.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.pulltorefresh.PullRefreshRecyclerView;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.lihang.ShadowLayout;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null and uses that null to detect a repeated
   * call.
   */
  private MainFragment target;

  /**
   * baby_head_root view, kept so unbind can remove its click listener.
   */
  private View view2131296718;

  /**
   * course_head view, kept for listener removal in unbind.
   */
  private View view2131296496;

  /**
   * duration_locker view; no fragment field points to it, so this is the only reference unbind can
   * use.
   */
  private View view2131296608;

  /**
   * course_locker view; like duration_locker, it is bound only for its click handler.
   */
  private View view2131296491;

  /**
   * read_online_root view, kept for listener removal in unbind.
   */
  private View view2131297091;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // If no view has this id or its type does not match, the lookup throws, and the description
    // string names the field in the error message.
    target.mRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_refresh, "field 'mRefreshScrollView'", PullToRefreshScrollView.class);
    // A view that is both a field and a click target is looked up once as a plain View. The same
    // instance is then cast into the field, kept here and given the listener.
    view = Utils.findRequiredView(source, R.id.baby_head_root, "field 'mHeadRoot' and method 'onHeadClick'");
    target.mHeadRoot = Utils.castView(view, R.id.baby_head_root, "field 'mHeadRoot'", LinearLayout.class);
    view2131296718 = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread
    // re-enables them, so a quick double tap runs onHeadClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick();
      }
    });
    target.mBabyHead = Utils.findRequiredViewAsType(source, R.id.baby_head, "field 'mBabyHead'", ImageView.class);
    target.mBabyName = Utils.findRequiredViewAsType(source, R.id.baby_name, "field 'mBabyName'", TextView.class);
    target.mArrowIcon = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIcon'", ImageView.class);
    target.mDurationShadow = Utils.findRequiredViewAsType(source, R.id.shadow_layout, "field 'mDurationShadow'", ShadowLayout.class);
    target.mDurationHead = Utils.findRequiredViewAsType(source, R.id.duration_head, "field 'mDurationHead'", RelativeLayout.class);
    target.mDurationTitle = Utils.findRequiredViewAsType(source, R.id.duration_title, "field 'mDurationTitle'", TextView.class);
    target.mDurationNote = Utils.findRequiredViewAsType(source, R.id.duration_note, "field 'mDurationNote'", TextView.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIcon'", ImageView.class);
    target.mDurationList = Utils.findRequiredViewAsType(source, R.id.duration_list, "field 'mDurationList'", PullRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.course_head, "field 'mCourseHead' and method 'onCourseHeadClick'");
    target.mCourseHead = Utils.castView(view, R.id.course_head, "field 'mCourseHead'", RelativeLayout.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCourseHeadClick();
      }
    });
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", TextView.class);
    target.mCourseTip = Utils.findRequiredViewAsType(source, R.id.course_tip, "field 'mCourseTip'", TextView.class);
    target.mTwentyOneDayIcon = Utils.findRequiredViewAsType(source, R.id.english_twenty_one_day_icon, "field 'mTwentyOneDayIcon'", ImageView.class);
    target.mNineDayIcon = Utils.findRequiredViewAsType(source, R.id.english_nine_day_icon, "field 'mNineDayIcon'", ImageView.class);
    target.mHoneyEnglishIcon = Utils.findRequiredViewAsType(source, R.id.honey_english_icon, "field 'mHoneyEnglishIcon'", ImageView.class);
    target.mTipsRoot = Utils.findRequiredViewAsType(source, R.id.tips_root, "field 'mTipsRoot'", LinearLayout.class);
    target.mTipsContent = Utils.findRequiredViewAsType(source, R.id.tips_content, "field 'mTipsContent'", TextView.class);
    target.mTipsAuthor = Utils.findRequiredViewAsType(source, R.id.tips_author, "field 'mTipsAuthor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.read_online_root, "field 'mReadOnlineRoot' and method 'onReadOnlineClick'");
    target.mReadOnlineRoot = Utils.castView(view, R.id.read_online_root, "field 'mReadOnlineRoot'", LinearLayout.class);
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadOnlineClick();
      }
    });
    // Only the click is bound for this view, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.duration_locker, "method 'onDurationClick'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDurationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.course_locker, "method 'onCourseClick'");
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCourseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // this.target is nulled below, so a second unbind call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshScrollView = null;
    target.mHeadRoot = null;
    target.mBabyHead = null;
    target.mBabyName = null;
    target.mArrowIcon = null;
    target.mDurationShadow = null;
    target.mDurationHead = null;
    target.mDurationTitle = null;
    target.mDurationNote = null;
    target.mEmptyIcon = null;
    target.mDurationList = null;
    target.mCourseHead = null;
    target.mCourseTitle = null;
    target.mCourseTip = null;
    target.mTwentyOneDayIcon = null;
    target.mNineDayIcon = null;
    target.mHoneyEnglishIcon = null;
    target.mTipsRoot = null;
    target.mTipsContent = null;
    target.mTipsAuthor = null;
    target.mReadOnlineRoot = null;

    // The anonymous listeners capture the final target, so clearing them stops any view that
    // outlives this binding from keeping the fragment reachable.
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
  }
}
