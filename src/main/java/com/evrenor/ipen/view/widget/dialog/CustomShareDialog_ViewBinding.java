/*
 * ButterKnife binding created by ButterKnife.bind in CustomShareDialog.init. It hooks the chat,
 * timeline and cancel views of the inflated layout to the dialog's three click methods through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind removes the listeners and
 * references, and it may run only once.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class CustomShareDialog_ViewBinding implements Unbinder {
  private CustomShareDialog target;

  private View view7f0904a4;

  private View view7f0904a5;

  private View view7f090144;

  public CustomShareDialog_ViewBinding(CustomShareDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id. The string names the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onTvChatClicked'");
    view7f0904a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvChatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pengyouquan, "method 'onTvPengyouquanClicked'");
    view7f0904a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPengyouquanClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClicked'");
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0904a4.setOnClickListener(null);
    view7f0904a4 = null;
    view7f0904a5.setOnClickListener(null);
    view7f0904a5 = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
  }
}
