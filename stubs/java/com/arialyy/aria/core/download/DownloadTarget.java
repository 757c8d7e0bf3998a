// Stand-in for the Aria downloader (com.arialyy; the served 3.8 has another API): the download of
// one address, to start, resume or cancel.
package com.arialyy.aria.core.download;

public class DownloadTarget {
    private final String url;
    private String downloadPath;

    DownloadTarget(String url) {
        this.url = url;
    }

    public DownloadTarget setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /** Downloads the address to the path set, from the start. */
    public void start() {
        Downloader.get().start(url, downloadPath, false);
    }

    /** Goes on with a download that was stopped or failed, from where its file ends. */
    public void resume() {
        Downloader.get().start(url, downloadPath, true);
    }

    /** Stops the download and forgets it; removeFile also deletes what was downloaded. */
    public void cancel(boolean removeFile) {
        Downloader.get().cancel(url, removeFile);
    }
}
