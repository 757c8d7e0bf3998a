/*
 * Connects the course_refresh_list view in the layout to the activity's mCourseList field, and
 * clears that field again on unbind.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    this.target = target;

    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.course_refresh_list, "field 'mCourseList'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseList = null;
  }
}
