// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): its
// native location algorithm (a native library; VTServiceManager has none to give).
package com.dravaren.basesdk.service.loc;

import com.dravaren.basesdk.service.loc.impl.alg.HitResult;
import com.dravaren.basesdk.service.loc.impl.alg.Point2f;

public interface IAlgLocNativeService {
    int[] getAvailableFDFrameIndexes(float[][] fds, int[] frameIds, float xRate, float yRate);

    HitResult getAvailableFDHitResult(float xRatio, float yRatio, int frameIndex, float scale);

    void setLocHotSpot(float[][] hotspots, int[] frameIds);

    void locUnpack(String location);

    void initParams(String cloudParams, String imageParams, int previewWidth, int previewHeight);

    Point2f[] locPoint(Point2f[] points);
}
