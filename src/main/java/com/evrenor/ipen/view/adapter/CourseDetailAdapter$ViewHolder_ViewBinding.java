/*
 * Connects the views of a course row to the fields of a CourseDetailAdapter.ViewHolder: the root,
 * the icon frame with its lock overlay and icon, the text block with its title and name, and four
 * cloud images. unbind clears all eleven fields. Both item_course_left and item_course_right are
 * bound here, so each of them must contain every one of these ids with the matching view type.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class CourseDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseDetailAdapter.ViewHolder target;

  @UiThread
  public CourseDetailAdapter$ViewHolder_ViewBinding(CourseDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout change that drops one of these views fails on row creation.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
    target.mCourseIconFL = Utils.findRequiredViewAsType(source, R.id.course_icon_fl, "field 'mCourseIconFL'", FrameLayout.class);
    target.mCourseLockLL = Utils.findRequiredViewAsType(source, R.id.course_lock_ll, "field 'mCourseLockLL'", LinearLayout.class);
    target.mCourseIcon = Utils.findRequiredViewAsType(source, R.id.course_icon, "field 'mCourseIcon'", ImageView.class);
    target.mCourseDescribeLL = Utils.findRequiredViewAsType(source, R.id.course_describe_ll, "field 'mCourseDescribeLL'", LinearLayout.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", TextView.class);
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mCourseName'", TextView.class);
    // All four cloud views are looked up, even though the adapter shows at most one of them at a
    // time.
    target.mCloudsFirst = Utils.findRequiredViewAsType(source, R.id.clouds_first, "field 'mCloudsFirst'", ImageView.class);
    target.mCloudsSecond = Utils.findRequiredViewAsType(source, R.id.clouds_second, "field 'mCloudsSecond'", ImageView.class);
    target.mCloudsThird = Utils.findRequiredViewAsType(source, R.id.clouds_third, "field 'mCloudsThird'", ImageView.class);
    target.mCloudsFourth = Utils.findRequiredViewAsType(source, R.id.clouds_fourth, "field 'mCloudsFourth'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseDetailAdapter.ViewHolder target = this.target;
    // The target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its view references once it is unbound.
    target.mRoot = null;
    target.mCourseIconFL = null;
    target.mCourseLockLL = null;
    target.mCourseIcon = null;
    target.mCourseDescribeLL = null;
    target.mCourseTitle = null;
    target.mCourseName = null;
    target.mCloudsFirst = null;
    target.mCloudsSecond = null;
    target.mCloudsThird = null;
    target.mCloudsFourth = null;
  }
}
