/*
 * Connects a VideoAlbumListAdapter.ViewHolder to the nine views of its item layout. The
 * constructor resolves each child of source by id, checks its class, and stores it in the matching
 * holder field. unbind nulls every field and forgets the holder.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.view.widget.viewpager.CustomViewPager;

public class VideoAlbumListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; null after unbind, which is what blocks a second unbind.
   */
  private VideoAlbumListAdapter.ViewHolder target;

  public VideoAlbumListAdapter$ViewHolder_ViewBinding(VideoAlbumListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order. The first view that is missing or of the wrong class throws,
    // with the quoted field name, and leaves the later fields unset.
    target.mItemRoot = Utils.findRequiredViewAsType(source, 2131297428, "field 'mItemRoot'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, 2131297162, "field 'rlRoot'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, 2131296801, "field 'ivIcon'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, 2131297372, "field 'tvDuration'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, 2131297386, "field 'tvPlayCount'", TextView.class);
    target.mBookName = Utils.findRequiredViewAsType(source, 2131296367, "field 'mBookName'", TextView.class);
    target.mBookIndicator = Utils.findRequiredViewAsType(source, 2131296365, "field 'mBookIndicator'", TextView.class);
    target.mAllNum = Utils.findRequiredViewAsType(source, 2131296357, "field 'mAllNum'", TextView.class);
    // The pager must be a CustomViewPager, the type declared by the holder field.
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131296371, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    VideoAlbumListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all nine references, so the holder no longer refers to the item's views.
    target.mItemRoot = null;
    target.rlRoot = null;
    target.ivIcon = null;
    target.tvDuration = null;
    target.tvPlayCount = null;
    target.mBookName = null;
    target.mBookIndicator = null;
    target.mAllNum = null;
    target.mViewPager = null;
  }
}
