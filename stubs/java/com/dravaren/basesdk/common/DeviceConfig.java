// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the device
// parameters a login loads from the cloud, with the values a device has before any are loaded.
package com.dravaren.basesdk.common;

import com.dravaren.basesdk.service.basecloud.entity.DeviceConfigParamsEntity;

public class DeviceConfig {
    private static DeviceConfigParamsEntity params = new DeviceConfigParamsEntity();

    static {
        params.previewWidth = 640;
        params.previewHeight = 480;
        params.roiWidth = 640;
        params.roiHeight = 480;
    }

    public static void load(DeviceConfigParamsEntity entity) {
        if (entity != null) {
            params = entity;
        }
    }

    public static int getCameraId() {
        return params.cameraId;
    }

    public static boolean isSupportFinger() {
        return params.supportFinger;
    }

    public static int getPreviewWidth() {
        return params.previewWidth;
    }

    public static int getPreviewHeight() {
        return params.previewHeight;
    }

    public static int getRoiX() {
        return params.roiX;
    }

    public static int getRoiY() {
        return params.roiY;
    }

    public static int getRoiWidth() {
        return params.roiWidth;
    }

    public static int getRoiHeight() {
        return params.roiHeight;
    }

    public static boolean isHandleEdge() {
        return params.handleEdge;
    }

    public static boolean isProposeHand() {
        return params.proposeHand;
    }

    public static int getFingerDelay() {
        return params.fingerDelay;
    }

    public static int getFrontGap() {
        return params.frontGap;
    }

    public static int getCoverGap() {
        return params.coverGap;
    }

    public static int getUploadGap() {
        return params.uploadGap;
    }

    public static String getCloudParams() {
        return params.cloudParams;
    }

    public static String getImageParams() {
        return params.imageParams;
    }
}
