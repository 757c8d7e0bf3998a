// Stand-in for the Aria downloader (com.arialyy; the served 3.8 has another API): the record of a
// transfer and its state.
package com.arialyy.aria.core.inf;

public abstract class AbsNormalEntity {
    public static final int STATE_FAIL = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_WAIT = 3;
    public static final int STATE_RUNNING = 4;

    private volatile int state = STATE_WAIT;
    private volatile long fileSize;
    private volatile long currentProgress;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }
}
