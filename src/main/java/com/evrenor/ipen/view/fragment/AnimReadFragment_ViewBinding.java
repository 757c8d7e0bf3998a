/*
 * Connects AnimReadFragment to its inflated layout: the constructor finds the root and image views
 * by id and routes exit-button clicks to onExitEvent through a debouncing listener. unbind clears
 * those references and the listener, and throws IllegalStateException on a second call because
 * target is already null.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class AnimReadFragment_ViewBinding implements Unbinder {
  private AnimReadFragment target;

  /**
   * Kept so unbind can detach the click listener from the exit button.
   */
  private View view2131296650;

  public AnimReadFragment_ViewBinding(final AnimReadFragment target, View source) {
    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.exit_btn, "method 'onExitEvent'");
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitEvent();
      }
    });
  }

  @Override
  public void unbind() {
    AnimReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mImageView = null;

    view2131296650.setOnClickListener(null);
    view2131296650 = null;
  }
}
