/*
 * Forwards download-complete events from the download scheduler to a SettingActivity, optionally
 * filtered by task key.
 */
package com.evrenor.ipen.view.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SettingActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private SettingActivity obj;

  /**
   * Maps a callback name to the task keys it accepts. With no entry for a callback, every task is
   * forwarded. With an entry, only tasks whose key is in the set are forwarded.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  @Override public void onTaskComplete(DownloadTask task) {
    Set<String> keys = keyMapping.get("onTaskComplete");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.onTaskComplete(task);
      }
    } else {
      obj.onTaskComplete(task);
    }
  }

  /**
   * Must run before any callback, or obj is null when a task completes. Passing anything but a
   * SettingActivity throws ClassCastException.
   */
  @Override public void setListener(Object obj) {
    this.obj=(SettingActivity) obj;
  }
}
