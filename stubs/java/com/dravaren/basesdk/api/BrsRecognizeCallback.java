// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): book and
// page recognition results.
package com.dravaren.basesdk.api;

import com.dravaren.basesdk.service.basecloud.entity.RecognizeEntity;

public interface BrsRecognizeCallback {
    void onBrsRecognizeSuccess(RecognizeEntity.BrsBean result, long recognitionTotal, long responseTime);

    void onBrsRecognizeFail(int errorCode, String errMsg);
}
