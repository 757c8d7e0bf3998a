// Stand-in for the Aria downloader (com.arialyy; the served 3.8 has another API): what the
// downloader tells a registered object about its tasks (through its $$DownloadListenerProxy).
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.inf.AbsNormalEntity;

public abstract class AbsSchedulerListener<TASK, ENTITY extends AbsNormalEntity> {

    /** The object whose annotated methods get the callbacks. */
    public abstract void setListener(Object object);

    public void onTaskComplete(TASK task) {
    }

    public void onTaskFail(TASK task) {
    }
}
