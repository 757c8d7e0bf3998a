// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the steps of
// downloading and unzipping a book's resources.
package com.dravaren.vtbrsdk.listener;

public interface IDownloadListener {
    void onDownloadPrepare(int category, boolean isFirstlyLoading);

    void onDownloadStart(int category, boolean isFirstlyLoading);

    void onDownloading(int totalSize, int downloadedSize, boolean isFirstlyLoading);

    void onDownloadEnd(int category, boolean isFirstlyLoading);

    void onDownloadFail(int errCode, boolean isFirstlyLoading);

    void onUnzipStart(int category, boolean isFirstlyLoading);

    boolean onUnzipComplete(int category, boolean isFirstlyLoading);

    void onUnzipError(int errorCode, String errorMsg, boolean isFirstlyLoading);
}
