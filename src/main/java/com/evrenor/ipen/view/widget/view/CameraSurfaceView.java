package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.evrenor.ipen.utils.CameraUtils;

/**
 * Camera preview of the given size, centred in a frame: opens the shared camera (CameraUtils) when
 * built, and shows its preview once the surface exists. The owner releases the camera.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final FrameLayout mSurfaceFrame;

    public CameraSurfaceView(Context context, int cameraId, int width, int height) {
        super(context);
        // The camera opens here, before any surface exists; the preview starts later in
        // surfaceCreated.
        CameraUtils.openCamera(cameraId, width, height, context);
        getHolder().addCallback(this);
        mSurfaceFrame = new FrameLayout(context);
        // The frame becomes this view's parent, so add getSurfaceFrame to a layout, not this view,
        // which already has a parent.
        mSurfaceFrame.addView(this, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
    }

    /** The frame holding the preview, to add to a layout. */
    public View getSurfaceFrame() {
        return mSurfaceFrame;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        CameraUtils.startPreviewDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops only the preview; the camera stays open for the owner to release.
        CameraUtils.stopPreview();
    }
}
