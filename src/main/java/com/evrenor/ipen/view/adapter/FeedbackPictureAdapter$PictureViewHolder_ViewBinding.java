/*
 * Binds the picture, delete and root views of a feedback picture cell onto PictureViewHolder by
 * id, throwing if any is missing or of another type, and sets them to null on unbind.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gistandard.androidbase.R;

public class FeedbackPictureAdapter$PictureViewHolder_ViewBinding implements Unbinder {
  private FeedbackPictureAdapter.PictureViewHolder target;

  public FeedbackPictureAdapter$PictureViewHolder_ViewBinding(FeedbackPictureAdapter.PictureViewHolder target,
      View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.ibDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'ibDelete'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackPictureAdapter.PictureViewHolder target = this.target;
    // Bindings can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.ibDelete = null;
    target.root = null;
  }
}
