/*
 * Binds NotifyMessageActivity's five view fields by id from the given source view and loads its
 * catchphrase string array from the source's resources. unbind nulls only the view fields, so
 * mCatchphrase keeps its array. A second unbind throws because target is already null.
 */
package com.evrenor.ipen.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.view.CenterTextView;

public class NotifyMessageActivity_ViewBinding implements Unbinder {
  private NotifyMessageActivity target;

  public NotifyMessageActivity_ViewBinding(NotifyMessageActivity target, View source) {
    this.target = target;

    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.ll_messagenotification_root, "field 'mRootLL'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    target.mEmptyPageRoot = Utils.findRequiredViewAsType(source, R.id.ll_common_emptypage_root, "field 'mEmptyPageRoot'", LinearLayout.class);
    target.mEmptyPage = Utils.findRequiredViewAsType(source, R.id.iv_common_emptypage_icon, "field 'mEmptyPage'", ImageView.class);
    target.mCatchphraseText = Utils.findRequiredViewAsType(source, R.id.ctv_common_catchphrase, "field 'mCatchphraseText'", CenterTextView.class);
    // The array is read through the source view's context, so it is resolved with that view's
    // resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCatchphrase = res.getStringArray(R.array.common_catchphrase);
  }

  @Override
  public void unbind() {
    NotifyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLL = null;
    target.mRecyclerView = null;
    target.mEmptyPageRoot = null;
    target.mEmptyPage = null;
    target.mCatchphraseText = null;
  }
}
