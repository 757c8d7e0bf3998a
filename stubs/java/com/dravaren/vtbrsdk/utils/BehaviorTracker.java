// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): its usage
// tracking. Tracked use would go to the maker's cloud, which is not here: nothing is kept.
package com.dravaren.vtbrsdk.utils;

import android.util.Log;

public class BehaviorTracker {
    private static final BehaviorTracker INSTANCE = new BehaviorTracker();

    public static BehaviorTracker getInstance() {
        return INSTANCE;
    }

    public void uploadData() {
        Log.d("BehaviorTracker", "nothing tracked to upload");
    }

    public void stopTrack() {
        Log.d("BehaviorTracker", "tracking stopped");
    }
}
