/*
 * Copies the four views of a question row out of the inflated item view into the holder's fields,
 * and clears them again on unbind. Utils.findRequiredViewAsType throws when an id is absent or the
 * view has another type, so holder_question must provide all four ids.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class QuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionAdapter.ViewHolder target;

  public QuestionAdapter$ViewHolder_ViewBinding(QuestionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mItemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mItemRoot'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.sbQuestion = Utils.findRequiredViewAsType(source, R.id.sb_question, "field 'sbQuestion'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    QuestionAdapter.ViewHolder target = this.target;
    // Single use: after the first unbind, target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRoot = null;
    target.tvName = null;
    target.tvCount = null;
    target.sbQuestion = null;
  }
}
