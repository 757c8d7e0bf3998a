// Stand-in for the BGA QR code view (cn.bingoogolapple.qrcode; the served 1.1.9 lacks a callback
// the app implements). Scanning needs the camera, a device that is not here: opening the camera
// with none present reports onScanQRCodeOpenCameraError, and nothing is ever scanned.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;
    private final Runnable spotTask = this::startSpot;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        if (cameraOpen) {
            return;
        }
        if (Camera.getNumberOfCameras() == 0) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        // Only a flag is set: no camera is opened and no preview shown, unlike the library, which
        // opens the camera and starts its preview.
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
    }

    public void showScanRect() {
        scanBoxView.setVisibility(VISIBLE);
    }

    public void hiddenScanRect() {
        scanBoxView.setVisibility(GONE);
    }

    /** Decodes the camera's frames; with no frames, nothing is found. */
    public void startSpot() {
        spotting = cameraOpen;
    }

    public void startSpotDelay(int delay) {
        postDelayed(spotTask, delay);
    }

    public void stopSpot() {
        spotting = false;
        removeCallbacks(spotTask);
    }

    public boolean isSpotting() {
        return spotting;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
