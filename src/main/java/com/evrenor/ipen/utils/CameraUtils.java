/*
 * Holds one camera in static fields and wraps its lifecycle. openCamera opens and configures it,
 * startPreviewDisplay attaches a surface and starts the preview, takePicture installs a frame
 * callback, stopPreview and startPreview toggle the preview, and releaseCamera frees it. While no
 * camera is open, startPreviewDisplay throws and the other camera calls do nothing. openCamera
 * throws if a camera is already open, so releaseCamera must run before reopening.
 */
package com.evrenor.ipen.utils;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class CameraUtils {

    /**
     * mParameters must be set before getBestPreviewSize can return a size. releaseCamera clears
     * mCamera but leaves mParameters.
     */
    private static Camera mCamera;
    private static Camera.Parameters mParameters;

    /**
     * A device with a single camera always opens id 0, whatever defaultCameraId asks for. The
     * preview size changes only when a supported size fits inside the requested one. Non-landscape
     * screens get a 90-degree display rotation.
     */
    public static void openCamera(int defaultCameraId, int previewWidth, int previewHeight, Context context){
        if (mCamera != null) {
            throw new RuntimeException("camera already initialized!");
        }

        int cameraCount = Camera.getNumberOfCameras();
        int cameraId ;
        if(cameraCount == 1){
            cameraId = 0;
        }
        else{
            cameraId = defaultCameraId;
        }
        mCamera = Camera.open(cameraId);
        if (mCamera == null) {
            throw new RuntimeException("Unable to open camera");
        }
        try {
            mParameters = mCamera.getParameters();
            mParameters.setRecordingHint(true);
            Camera.Size previewSize;
            if((previewSize = getBestPreviewSize(previewWidth, previewHeight)) != null){
                mParameters.setPreviewSize(previewSize.width, previewSize.height);
            }

            mCamera.setParameters(mParameters);
            if (!UIUtils.isLand(context)) {
                // 旋转90度
                mCamera.setDisplayOrientation(90);
            }
        } catch (RuntimeException e) {
            // The camera is released and cleared before rethrowing, so a later openCamera call
            // passes the already-initialized check.
            mCamera.release();
            mCamera = null;
            throw e;
        }
    }

    /**
     * Picks the supported size with the largest area that fits within width and height. For a
     * 1280x720 request with 1920x1080, 1280x720 and 640x480 supported, 1920x1080 is skipped and
     * 1280x720 wins. Equal areas keep the earlier size. Returns null before any camera was opened
     * or when nothing fits.
     */
    public static Camera.Size getBestPreviewSize(int width, int height) {
        Camera.Size result = null;
        if (mParameters != null) {
            List<Camera.Size> supportedPreviewSizes = mParameters.getSupportedPreviewSizes();
            for (Camera.Size size : supportedPreviewSizes) {
                if (size.width <= width && size.height <= height) {
                    if (result == null) {
                        result = size;
                    } else {
                        int resultArea = result.width * result.height;
                        int newArea = size.width * size.height;
                        if (newArea > resultArea) {
                            result = size;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * 拍照
     */
    public static void takePicture(Camera.PreviewCallback previewCallback) {
        // Only installs a preview callback, so the caller receives every preview frame until
        // releaseCamera clears it. No still capture is requested.
        if (null != mCamera) {
            mCamera.setPreviewCallback(previewCallback);
        }
    }

    public static void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    public static void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    /**
     * 停止摄像头并释放
     */
    public static void releaseCamera() {
        if (null != mCamera) {
            try {
                // The preview is stopped and the callback cleared before release, so no frame
                // reaches a released camera. Errors there are logged and the camera is still released.
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    public static void startPreviewDisplay(SurfaceHolder surfaceHolder){
        if (mCamera == null) {
            throw new IllegalStateException("Camera must be set when start preview");
        }
        try {
            mCamera.setPreviewDisplay(surfaceHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
