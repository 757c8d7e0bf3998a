// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): its cloud
// service: licence login, device parameters, edge config, book info and frame recognition.
package com.dravaren.basesdk.service.basecloud;

import com.dravaren.basesdk.service.basecloud.callback.BookInfoCallback;
import com.dravaren.basesdk.service.basecloud.callback.DeviceParamsCallback;
import com.dravaren.basesdk.service.basecloud.callback.EdgeConfigCallback;
import com.dravaren.basesdk.service.basecloud.callback.LoginCallback;
import com.dravaren.basesdk.service.basecloud.callback.RecognizeCallback;

import java.util.Map;

public interface IBaseCloudService {
    void login(String license, String appCode, String appVersion, String sdkVersion, LoginCallback callback);

    void getDeviceParams(DeviceParamsCallback callback);

    void getEdgeConfig(String key, EdgeConfigCallback callback);

    void getBookInfo(String bookId, BookInfoCallback callback);

    void recognizeImage(byte[] image, Map<String, String> params, float fingerX, float fingerY,
                        RecognizeCallback callback);
}
