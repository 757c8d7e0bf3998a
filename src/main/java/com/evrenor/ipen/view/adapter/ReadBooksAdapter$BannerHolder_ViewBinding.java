/*
 * Copies the banner widget of the banner row into BannerHolder.mBanner and clears it on unbind. A
 * missing id or a view that is not a DiscoveryBanner throws at bind time, and a second unbind
 * throws IllegalStateException.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.banner.DiscoveryBanner;

public class ReadBooksAdapter$BannerHolder_ViewBinding implements Unbinder {
  private ReadBooksAdapter.BannerHolder target;

  public ReadBooksAdapter$BannerHolder_ViewBinding(ReadBooksAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", DiscoveryBanner.class);
  }

  @Override
  public void unbind() {
    ReadBooksAdapter.BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
