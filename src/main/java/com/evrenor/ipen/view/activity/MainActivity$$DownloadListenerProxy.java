/*
 * Forwards download-completion callbacks from the Aria scheduler to the MainActivity given through
 * setListener. When a key set is registered for onTaskComplete, it forwards only tasks whose key
 * is in that set.
 */
package com.evrenor.ipen.view.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MainActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  /**
   * Null until setListener runs, so setListener must be called before any callback.
   */
  private MainActivity target;

  @Override public void onTaskComplete(DownloadTask task) {
    // With no entry for onTaskComplete, every completed task reaches the activity. With an entry,
    // only keys in that set pass.
    Set<String> methodNames = keyMapping.get("onTaskComplete");
    if (null != methodNames) {
      if (methodNames.contains(task.getKey())) {
        target.onTaskComplete(task);
      }
    } else {
      target.onTaskComplete(task);
    }
  }

  @Override public void setListener(Object object) {
    target = (MainActivity) object;
  }
}
