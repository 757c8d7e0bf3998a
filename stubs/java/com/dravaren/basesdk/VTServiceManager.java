// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): hands out
// its services by interface. Only the cloud service is here (BaseCloudService, whose licence server
// refuses every licence); the frame-state and location algorithms are native libraries that are
// not, so asking for them gives null.
package com.dravaren.basesdk;

import android.content.Context;

import com.dravaren.basesdk.service.basecloud.BaseCloudService;
import com.dravaren.basesdk.service.basecloud.IBaseCloudService;

public class VTServiceManager {
    private static IBaseCloudService cloudService;

    /** Sets the services up for the app; later calls keep the first. */
    public static synchronized void init(Context context) {
        if (cloudService == null) {
            cloudService = new BaseCloudService(context);
        }
    }

    public static synchronized <T> T getService(Class<T> type) {
        if (type == IBaseCloudService.class) {
            return type.cast(cloudService);
        }
        return null;
    }
}
