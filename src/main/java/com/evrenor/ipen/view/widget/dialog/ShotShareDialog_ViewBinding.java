/*
 * Wires ShotShareDialog to its layout for ButterKnife: it fills the rvThumbnail field and routes
 * clicks on the cancel, chat and timeline buttons to the dialog's three handler methods. Each
 * lookup throws if the layout lacks the id. The three button views are kept so that unbind can
 * detach their listeners, and unbind clears everything and may run only once.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gistandard.androidbase.R;

public class ShotShareDialog_ViewBinding implements Unbinder {
  private ShotShareDialog target;

  private View viewBtnCancel;

  private View viewBtnFriendCircle;

  private View viewBtnWeixin;

  public ShotShareDialog_ViewBinding(final ShotShareDialog target, View source) {
    this.target = target;

    View view;
    target.rvThumbnail = Utils.findRequiredViewAsType(source, R.id.rvThumbnail, "field 'rvThumbnail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onBtnCancelClicked'");
    viewBtnCancel = view;
    // ButterKnife's debouncing listener forwards the click through doClick, so a burst of rapid
    // taps reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnCancelClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWeixin, "method 'onBtnWeixinClicked'");
    viewBtnWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnWeixinClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFriendCircle, "method 'onBtnFriendCircleClicked'");
    viewBtnFriendCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnFriendCircleClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShotShareDialog target = this.target;
    // A second unbind throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvThumbnail = null;

    // Removing the listeners drops their references to the dialog, so the button views no longer
    // keep it reachable.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnWeixin.setOnClickListener(null);
    viewBtnWeixin = null;
    viewBtnFriendCircle.setOnClickListener(null);
    viewBtnFriendCircle = null;
  }
}
