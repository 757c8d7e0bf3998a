// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the answer
// to a device-parameter request.
package com.dravaren.basesdk.service.basecloud.callback;

import com.dravaren.basesdk.service.basecloud.entity.DeviceConfigParamsEntity;

public interface DeviceParamsCallback {
    void onGetDeviceParamsFail(int failCode, String exception);

    void onGetDeviceParamsSuccess(DeviceConfigParamsEntity entity);
}
