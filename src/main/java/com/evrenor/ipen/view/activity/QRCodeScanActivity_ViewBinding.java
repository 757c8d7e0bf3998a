/*
 * Binds the scanner activity's root layout and ZXing view fields to views in the inflated layout,
 * failing at construction if either id is missing or has the wrong type, and clears both fields on
 * unbind.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.evrenor.ipen.R;

public class QRCodeScanActivity_ViewBinding implements Unbinder {
  private QRCodeScanActivity target;

  public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target, View source) {
    this.target = target;

    target.mQrcodeScanRoot = Utils.findRequiredViewAsType(source, R.id.qrcode_scan_root, "field 'mQrcodeScanRoot'", FrameLayout.class);
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxing_view, "field 'mZXingView'", ZXingView.class);
  }

  @Override
  public void unbind() {
    QRCodeScanActivity target = this.target;
    // Unbinding works once; a later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrcodeScanRoot = null;
    target.mZXingView = null;
  }
}
