// Stand-in for the BGA QR code view (cn.bingoogolapple.qrcode; the served 1.1.9 lacks a callback
// the app implements): the scanning view that decodes with ZXing (see QRCodeView).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Adds no ZXing decoding.
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
