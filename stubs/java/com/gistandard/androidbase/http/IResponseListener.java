// Stand-in for the base library com.gistandard.androidbase (not served by any registry):
// the listener that a task reports to, on the main thread.
package com.gistandard.androidbase.http;

public interface IResponseListener {

    /** The answer parsed by the task; null when the task's parser gives none. */
    void onTaskSuccess(BaseResponse response);

    /**
     * No usable answer: a network failure, an HTTP error status, a body the task cannot parse, or
     * a server answer that the task reads as failure.
     *
     * @param tag       the tag of the task ({@link BaseTask#match(String)})
     * @param errorCode {@link BaseTask#ERROR_NETWORK}, {@link BaseTask#ERROR_PARSE}, the HTTP status
     *                  or the server's own code
     * @param errorMsg  what went wrong, as far as known
     */
    void onTaskError(String tag, int errorCode, String errorMsg);
}
