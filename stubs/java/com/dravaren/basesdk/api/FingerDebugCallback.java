// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): finger
// detection debug output.
package com.dravaren.basesdk.api;


public interface FingerDebugCallback {
    void onFingerDebug(String info);
}
