/*
 * Binds RegardPacketContentActivity's root layout, its gallery RecyclerView and the two counter
 * text views by id; no click handlers are bound. unbind clears those four fields and throws if
 * called twice, so the views must not be used afterwards.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.recycleview.GalleryRecyclerView;

public class RegardPacketContentActivity_ViewBinding implements Unbinder {
  private RegardPacketContentActivity target;

  public RegardPacketContentActivity_ViewBinding(RegardPacketContentActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the layout lacks the id or
    // the view has another type.
    target.mPacketContentRoot = Utils.findRequiredViewAsType(source, R.id.packet_content_root, "field 'mPacketContentRoot'", LinearLayout.class);
    target.mGalleryRecyclerView = Utils.findRequiredViewAsType(source, R.id.gallery_recycler_view, "field 'mGalleryRecyclerView'", GalleryRecyclerView.class);
    target.mPacketPage = Utils.findRequiredViewAsType(source, R.id.packet_page, "field 'mPacketPage'", TextView.class);
    target.mPacketNumber = Utils.findRequiredViewAsType(source, R.id.packet_number, "field 'mPacketNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    RegardPacketContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPacketContentRoot = null;
    target.mGalleryRecyclerView = null;
    target.mPacketPage = null;
    target.mPacketNumber = null;
  }
}
