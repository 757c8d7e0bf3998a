// Stand-in for the Aria downloader (com.arialyy; the served 3.8 has another API): a download as
// the callbacks see it (its key is the address).
package com.arialyy.aria.core.download;

public class DownloadTask {
    private final DownloadEntity entity;

    DownloadTask(DownloadEntity entity) {
        this.entity = entity;
    }

    public String getKey() {
        return entity.getUrl();
    }

    public String getDownloadPath() {
        return entity.getDownloadPath();
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }

    public int getState() {
        return entity.getState();
    }
}
