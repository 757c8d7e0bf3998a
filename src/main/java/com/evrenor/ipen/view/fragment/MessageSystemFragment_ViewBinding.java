/*
 * Looks up five views of a MessageSystemFragment layout and stores them in the fragment's fields,
 * and loads a string array from resources into mCatchphrase. A lookup fails with an exception if a
 * view is missing or of the wrong type. unbind nulls only the five view fields, keeps the array,
 * and throws IllegalStateException if called a second time.
 */
package com.evrenor.ipen.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.view.CenterTextView;

public class MessageSystemFragment_ViewBinding implements Unbinder {
  private MessageSystemFragment target;

  @UiThread
  public MessageSystemFragment_ViewBinding(MessageSystemFragment target, View source) {
    this.target = target;

    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.root_consis, "field 'mRootLL'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    target.mEmptyPageRoot = Utils.findRequiredViewAsType(source, R.id.empty_page_root, "field 'mEmptyPageRoot'", LinearLayout.class);
    target.mEmptyPage = Utils.findRequiredViewAsType(source, R.id.empty_page_icon, "field 'mEmptyPage'", ImageView.class);
    target.mCatchphraseText = Utils.findRequiredViewAsType(source, R.id.catchphrases, "field 'mCatchphraseText'", CenterTextView.class);
    // The array comes from the resources of the source view's context, not from a view lookup, so
    // unbind leaves it set.
    Context context = source.getContext();
    target.mCatchphrase = context.getResources().getStringArray(R.array.catchphrase_in_notifications);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSystemFragment target = this.target;
    // target is nulled on the next line, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLL = null;
    target.mRecyclerView = null;
    target.mEmptyPageRoot = null;
    target.mEmptyPage = null;
    target.mCatchphraseText = null;
  }
}
