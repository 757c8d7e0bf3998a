// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the camera
// and frame-check parameters the cloud gives a device after login.
package com.dravaren.basesdk.service.basecloud.entity;

public class DeviceConfigParamsEntity {
    public int cameraId;
    public int previewWidth;
    public int previewHeight;
    public int roiX;
    public int roiY;
    public int roiWidth;
    public int roiHeight;
    public boolean supportFinger;
    public boolean handleEdge;
    public boolean proposeHand;
    public int fingerDelay;
    public int frontGap;
    public int coverGap;
    public int uploadGap;
    public String cloudParams;
    public String imageParams;
}
