/*
 * Connects WisdomReadFeedBackActivity to its layout: the constructor looks up four required views
 * from the source view and writes them into the activity's fields, then wires the cancel and
 * feedback text views to the activity's handlers. The two clickable views are kept in fields so
 * that unbind can detach their listeners and drop every reference it set; unbind can run once
 * after construction.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class WisdomReadFeedBackActivity_ViewBinding implements Unbinder {
  private WisdomReadFeedBackActivity target;

  /**
   * Cancel view, kept only so that unbind can remove its click listener.
   */
  private View view7f09021b;

  private View view7f090469;

  public WisdomReadFeedBackActivity_ViewBinding(final WisdomReadFeedBackActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field when the id is absent or the view
    // has another type, so the layout must contain all of these views.
    target.mPreviewRoot = Utils.findRequiredViewAsType(source, R.id.preview_root, "field 'mPreviewRoot'", FrameLayout.class);
    target.mPhotoRoot = Utils.findRequiredViewAsType(source, R.id.root_photo, "field 'mPhotoRoot'", RelativeLayout.class);
    target.mPhotoIV = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoIV'", ImageView.class);
    target.mFeedbackPrompt = Utils.findRequiredViewAsType(source, R.id.tv_feedback_prompt, "field 'mFeedbackPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelEvent'");
    view7f09021b = view;
    // The debouncing listener drops rapid repeat clicks before it calls onCancelEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onFeedBackEvent'");
    view7f090469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedBackEvent();
      }
    });
  }

  @Override
  public void unbind() {
    WisdomReadFeedBackActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewRoot = null;
    target.mPhotoRoot = null;
    target.mPhotoIV = null;
    target.mFeedbackPrompt = null;

    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
  }
}
