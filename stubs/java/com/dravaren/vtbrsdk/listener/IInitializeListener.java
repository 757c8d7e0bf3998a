// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the outcome
// of starting recognition with a licence.
package com.dravaren.vtbrsdk.listener;

public interface IInitializeListener {
    void onInitSuccess();

    void onInitFail(int errorCode, String errMsg);
}
