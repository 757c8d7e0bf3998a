// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): its
// native frame-state algorithm (a native library; VTServiceManager has none to give).
package com.dravaren.basesdk.service.statedetect;

public interface IAlgStateDetectService {
    UploadInfo detectFrame(byte[] image);

    void updateFingerSupportFlag(boolean enabled);

    void initParams(int previewWidth, int previewHeight, int roiX, int roiY, int roiWidth, int roiHeight,
                    int fingerEnabled, int handleEdge, int proposeHand, int fingerDelay, int frontGap,
                    int coverGap, int uploadGap);

    void reInit();

    void updateBrsState(String bookId, String pageId);

    void updateBrsState(String bookId, String pageId, int dst);

    void updateFdsState(int x, int y);
}
