// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): finger
// detection results.
package com.dravaren.basesdk.api;

import com.dravaren.basesdk.service.loc.impl.alg.Point2f;

public interface FingerDetectCallback {
    void onFingerDetectSuccess(Point2f[] finger, Point2f[] located);

    void onFingerDetectFail(int errorCode, String errMsg);
}
