// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): finger
// detection results.
package com.dravaren.vtbrsdk.listener;

import com.dravaren.basesdk.service.loc.impl.alg.Point2f;

public interface IFingerDetectListener {
    boolean onFingerDetectSuccess(Point2f[] finger, Point2f[] coordinates, int[] ocrItemIndexs, String[] sentences);

    void onFingerDetectFail(int errorCode, String errMsg);
}
