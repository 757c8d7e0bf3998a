// Stand-in for the Aria downloader (com.arialyy; the served 3.8 has another API): the record of
// one download (its address, the file it goes to, its state and progress).
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsNormalEntity;

public class DownloadEntity extends AbsNormalEntity {
    private final String url;
    private volatile String downloadPath;

    DownloadEntity(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }
}
