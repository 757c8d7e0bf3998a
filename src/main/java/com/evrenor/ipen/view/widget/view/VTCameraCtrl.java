/*
 * Adapts the SDK's abstract camera control to one VTCamera1 instance and picks where preview
 * frames go: the SurfaceHolder set beforehand if one exists, otherwise a texture built here. Open
 * and close run under one static lock, so calls from any instance never interleave. Call
 * setSurfaceHolder before openCamera for the holder to be used.
 */
package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.dravaren.vtbrsdk.base.AbstractVTCameraCtrl;

public class VTCameraCtrl extends AbstractVTCameraCtrl {
    @SuppressWarnings("unused")
    private static final String    TAG = "VTCameraCtrl";
    /**
     * Static, so one lock is shared by every controller instance, not one lock per object.
     */
    private static final Object lock      = new Object();
    private              VTCamera1 mCamera1;

    private SurfaceHolder  mSurfaceHolder;
    /**
     * Fallback preview target, made at construction and used only while no holder has been set.
     */
    private SurfaceTexture mSurfaceTexture = new SurfaceTexture(10);

    public VTCameraCtrl(Context context) {
        mCamera1 = new VTCamera1(context);
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        mSurfaceHolder = surfaceHolder;
    }

    @Override
    public void openCamera(int index, int framerate, int jpegQuality, ICameraPreviewCallback callback) {
        synchronized (lock) {
            // The holder present when openCamera runs decides the target. Setting a holder
            // afterwards does not affect this call.
            if (null != mSurfaceHolder) {
                mCamera1.openCamera(index, framerate, jpegQuality, callback, mSurfaceHolder);
            } else {
                mCamera1.openCamera(index, framerate, jpegQuality, callback, mSurfaceTexture);
            }
        }
    }

    @Override
    public void closeCamera() {
        synchronized (lock) {
            mCamera1.closeCamera();
        }
    }
}
