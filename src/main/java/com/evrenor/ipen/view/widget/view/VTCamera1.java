/*
 * Keeps at most one android.hardware.Camera open per object, held in mCamera. Both openCamera
 * overloads go through open, which opens the camera, configures it and installs the frame
 * callback; they differ only in where the preview is shown, and they close the camera again if
 * that target fails. closeCamera always releases the camera and clears the field, and it must be
 * called before a different index can be opened.
 */
package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.UIUtils;
import com.dravaren.vtbrsdk.base.AbstractVTCameraCtrl;

import java.io.IOException;

/**
 * The reading camera through the android.hardware.Camera API: opens the camera by index, shows the
 * preview on a holder or an offscreen texture, and hands each preview frame (NV21) to the
 * callback.
 */
public class VTCamera1 {
    private static final String TAG = "VTCamera1";
    private final Context mContext;
    private Camera mCamera;

    public VTCamera1(Context context) {
        mContext = context;
    }

    public void openCamera(int index, int framerate, int jpegQuality,
                           AbstractVTCameraCtrl.ICameraPreviewCallback callback, SurfaceHolder holder) {
        // Null means either the open failed or a camera was already open; either way nothing
        // changes and no preview is started.
        Camera camera = open(index, framerate, jpegQuality, callback);
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            LogUtils.w(TAG, "preview display: " + e);
            closeCamera();
        }
    }

    public void openCamera(int index, int framerate, int jpegQuality,
                           AbstractVTCameraCtrl.ICameraPreviewCallback callback, SurfaceTexture texture) {
        Camera camera = open(index, framerate, jpegQuality, callback);
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (IOException e) {
            LogUtils.w(TAG, "preview texture: " + e);
            closeCamera();
        }
    }

    public void closeCamera() {
        // The finally block releases the camera and clears the field even when stopPreview throws,
        // so a later open can start again.
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
            } catch (RuntimeException e) {
                LogUtils.w(TAG, "stop preview: " + e);
            } finally {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    /** Opens the camera once; a second open keeps the camera already open. */
    private Camera open(int index, int framerate, int jpegQuality,
                        AbstractVTCameraCtrl.ICameraPreviewCallback callback) {
        // Returning null instead of the open camera makes a repeated openCamera do nothing,
        // keeping the first camera's index, settings and callback.
        if (mCamera != null) {
            return null;
        }
        try {
            mCamera = Camera.open(index);
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewFrameRate(framerate);
            parameters.setJpegQuality(jpegQuality);
            mCamera.setParameters(parameters);
            // In portrait the preview is turned 90 degrees clockwise; in landscape the camera's
            // default orientation is kept.
            if (!UIUtils.isLand(mContext)) {
                mCamera.setDisplayOrientation(90);
            }
        } catch (RuntimeException e) {
            // Failures from open or setParameters arrive as RuntimeException. A camera already
            // obtained is released so the device is not held after a failed set-up.
            LogUtils.w(TAG, "open camera " + index + ": " + e);
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            return null;
        }
        mCamera.setPreviewCallback((data, camera) -> {
            // The preview size is read from the current parameters for every frame and passed on
            // with the frame bytes.
            Camera.Size size = camera.getParameters().getPreviewSize();
            callback.onPreviewFrame(data, size.width, size.height);
        });
        return mCamera;
    }
}
