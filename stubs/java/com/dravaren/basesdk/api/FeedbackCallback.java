// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the outcome
// of sending a recognition-failure photo.
package com.dravaren.basesdk.api;


public interface FeedbackCallback {
    void onFeedbackSuccess();

    void onFeedbackFail(int errorCode, String msg);
}
