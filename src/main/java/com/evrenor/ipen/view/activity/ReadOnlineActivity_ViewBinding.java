/*
 * Wires ReadOnlineActivity to its layout. The constructor looks up each required view in source by
 * id, casts it to the field's type and stores it on the activity. It also routes clicks on the
 * course_detail view to onCourseDetailEvent. unbind reverses this by nulling those fields and
 * detaching the click listener, so it must come after the constructor and may run only once per
 * binding.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gistandard.androidbase.widget.InnerRecyclerView;
import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;

public class ReadOnlineActivity_ViewBinding implements Unbinder {
  private ReadOnlineActivity target;

  /**
   * Holds the clickable course_detail view so unbind can remove its listener, since that view is
   * not one of the activity's fields.
   */
  private View view7f090108;

  public ReadOnlineActivity_ViewBinding(final ReadOnlineActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.sv_course, "field 'mRefreshScrollView'", PullToRefreshScrollView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", TextView.class);
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mCourseName'", TextView.class);
    target.mCourseIconBg = Utils.findRequiredViewAsType(source, R.id.course_icon_bg, "field 'mCourseIconBg'", ImageView.class);
    target.mCourseIcon = Utils.findRequiredViewAsType(source, R.id.course_icon, "field 'mCourseIcon'", ImageView.class);
    target.mCourseLesson = Utils.findRequiredViewAsType(source, R.id.course_lesson, "field 'mCourseLesson'", TextView.class);
    target.mCourseLessonName = Utils.findRequiredViewAsType(source, R.id.course_lesson_name, "field 'mCourseLessonName'", TextView.class);
    target.mRegardPacketTitle = Utils.findRequiredViewAsType(source, R.id.regard_packet_title, "field 'mRegardPacketTitle'", TextView.class);
    target.mRegardPacketList = Utils.findRequiredViewAsType(source, R.id.regard_packet_list, "field 'mRegardPacketList'", InnerRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.course_detail, "method 'onCourseDetailEvent'");
    view7f090108 = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // it after the previous one, so rapid taps do not fire onCourseDetailEvent several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCourseDetailEvent();
      }
    });
  }

  @Override
  public void unbind() {
    ReadOnlineActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching an
    // activity whose views were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshScrollView = null;
    target.mCourseTitle = null;
    target.mCourseName = null;
    target.mCourseIconBg = null;
    target.mCourseIcon = null;
    target.mCourseLesson = null;
    target.mCourseLessonName = null;
    target.mRegardPacketTitle = null;
    target.mRegardPacketList = null;

    // Detaching the listener drops the anonymous callback's reference to the activity, so the view
    // no longer keeps the activity reachable.
    view7f090108.setOnClickListener(null);
    view7f090108 = null;
  }
}
