// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the answer
// to a frame upload.
package com.dravaren.basesdk.service.basecloud.callback;

import com.dravaren.basesdk.service.basecloud.entity.RecognizeEntity;

public interface RecognizeCallback {
    void onRecognizeSuccess(RecognizeEntity result, long requestTime, long responseTime);

    void onRecognizeFail(int failCode, String exception);
}
