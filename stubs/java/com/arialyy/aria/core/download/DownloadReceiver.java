// Stand-in for the Aria downloader (com.arialyy; the served 3.8 has another API): what
// Aria.download(obj) gives: the downloads and the registration of obj's callbacks.
package com.arialyy.aria.core.download;

public class DownloadReceiver {
    private final Object owner;

    public DownloadReceiver(Object owner) {
        this.owner = owner;
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(url);
    }

    /** The record of the download of that address, or null when there is none. */
    public DownloadEntity getDownloadEntity(String url) {
        return Downloader.get().getEntity(url);
    }

    /** Sends this object's callbacks through its generated $$DownloadListenerProxy. */
    public void register() {
        Downloader.get().register(owner);
    }

    public void unRegister() {
        Downloader.get().unRegister(owner);
    }
}
