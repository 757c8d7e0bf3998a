// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the outcome
// of starting the SDK with a licence.
package com.dravaren.basesdk.api;


public interface InitializeCallback {
    void onInitSuccess();

    void onInitFail(int errorCode, String errMsg);
}
