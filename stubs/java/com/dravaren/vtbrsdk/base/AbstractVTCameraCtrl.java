// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the camera
// the app hands it: the SDK opens it and takes its preview frames.
package com.dravaren.vtbrsdk.base;

public abstract class AbstractVTCameraCtrl {

    public interface ICameraPreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    public abstract void openCamera(int index, int framerate, int jpegQuality, ICameraPreviewCallback callback);

    public abstract void closeCamera();
}
