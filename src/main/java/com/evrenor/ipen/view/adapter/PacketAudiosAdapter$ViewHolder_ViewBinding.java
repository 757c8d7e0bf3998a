/*
 * Finds the audio-title TextView inside an inflated row and stores it in the holder, and unbind
 * clears it again. A second unbind throws IllegalStateException because target is already null.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miot.service.R;

public class PacketAudiosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PacketAudiosAdapter.ViewHolder target;

  public PacketAudiosAdapter$ViewHolder_ViewBinding(PacketAudiosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Binding fails if the row lacks content_name or that view is not a TextView.
    target.mContentName = Utils.findRequiredViewAsType(source, R.id.content_name, "field 'mContentName'", TextView.class);
  }

  @Override
  public void unbind() {
    PacketAudiosAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentName = null;
  }
}
