// Stand-in for the MIoT device SDK (com.miot, not served by any registry): the callback of an
// operation that answers only success or failure.
package com.miot.api;

public interface CompletionHandler {
    void onSucceed();

    void onFailed(int errorCode, String errorMessage);
}
