/*
 * Binds and releases the single ImageView field of the thumbnail list's view holder. The
 * constructor looks up ivThumbnail in the item view and fails if the layout lacks that id. unbind
 * clears the field and may be called only once, because a second call throws
 * IllegalStateException.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gistandard.androidbase.R;

public class ShotShareDialog$ThumbnailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShotShareDialog.ThumbnailAdapter.ViewHolder target;

  public ShotShareDialog$ThumbnailAdapter$ViewHolder_ViewBinding(ShotShareDialog.ThumbnailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShotShareDialog.ThumbnailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
  }
}
