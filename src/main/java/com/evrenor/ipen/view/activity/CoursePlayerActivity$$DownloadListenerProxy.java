/*
 * Forwards download-completion callbacks from the download scheduler to a CoursePlayerActivity.
 * setListener must supply the target before any onTaskComplete arrives, since the target is
 * dereferenced without a check.
 */
package com.evrenor.ipen.view.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CoursePlayerActivity$$DownloadListenerProxy extends
    AbsSchedulerListener<DownloadTask, AbsNormalEntity> {

  private Map<String, Set<String>> keyMapping = new HashMap<>();
  private CoursePlayerActivity target;

  public void onTaskComplete(DownloadTask task) {
    Set<String> keys = keyMapping.get("onTaskComplete");
    // With no key set mapped under "onTaskComplete", every completed task reaches the activity;
    // with a set, only tasks whose key it contains do.
    if(keys != null) {
      if(keys.contains(task.getKey())) {
        target.onTaskComplete(task);
      }
    } else {
      target.onTaskComplete(task);
    }
  }

  public void setListener(Object obj) {
    this.target = (CoursePlayerActivity)obj;
  }
}
