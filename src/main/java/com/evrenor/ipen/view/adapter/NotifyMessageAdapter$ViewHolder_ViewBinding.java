/*
 * Finds the notification row holder's views inside the inflated row and stores them in its fields,
 * and unbind clears them again. unbind may run only once, because a second call throws once target
 * is null. A missing id or a view of the wrong class makes binding fail, so the row layout must
 * contain all eight ids.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miot.service.R;

public class NotifyMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotifyMessageAdapter.ViewHolder target;

  public NotifyMessageAdapter$ViewHolder_ViewBinding(NotifyMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // mRootLL comes from root_ll. The holder's field named root is a different view, the one bound
    // from R.id.view below.
    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLL'", FrameLayout.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_message_date, "field 'tvMessageDate'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    // The adapter attaches its tap and long-press handlers to this view.
    target.root = Utils.findRequiredView(source, R.id.view, "field 'root'");
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    // Two divider views are bound. The adapter shows exactly one of them per row, depending on
    // whether the row is the last item.
    target.mEndDivideLine = Utils.findRequiredView(source, R.id.end_divide_line, "field 'mEndDivideLine'");
  }

  @Override
  public void unbind() {
    NotifyMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLL = null;
    target.tvMessageTitle = null;
    target.tvMessageDate = null;
    target.tvMessageContent = null;
    target.ivNext = null;
    target.root = null;
    target.divideLine = null;
    target.mEndDivideLine = null;
  }
}
