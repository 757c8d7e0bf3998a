/*
 * Binds the activity's tab strip and pager fields to views in the inflated layout, failing at
 * construction if either id is missing or has the wrong type, and clears both fields on unbind.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.HorizontalRecycleView;

public class PictureBookMoreActivity_ViewBinding implements Unbinder {
  private PictureBookMoreActivity target;

  public PictureBookMoreActivity_ViewBinding(PictureBookMoreActivity target, View source) {
    this.target = target;

    target.mHorizontalTab = Utils.findRequiredViewAsType(source, R.id.horizontal_tab, "field 'mHorizontalTab'", HorizontalRecycleView.class);
    target.mContentPage = Utils.findRequiredViewAsType(source, R.id.content_page, "field 'mContentPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PictureBookMoreActivity target = this.target;
    // Unbinding works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHorizontalTab = null;
    target.mContentPage = null;
  }
}
