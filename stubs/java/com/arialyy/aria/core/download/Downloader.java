// Stand-in for the Aria downloader (com.arialyy; the served 3.8 has another API): runs the
// downloads. Each one is an HTTP GET (java.net) on a worker thread that writes the answer to the
// download path (a resume asks for the rest with a Range header); the outcome reaches every
// registered object's $$DownloadListenerProxy on the main thread. Records live in this process.
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each download as one HTTP GET on a worker thread, keeps records and jobs only in memory,
 * and tells registered objects only when a download completes or fails. Aria also sends a task's
 * start, its running progress, a stop and a cancel to the registered object's callbacks. This stub
 * sends none of these, so a cancel ends a download with no callback at all, and progress can be
 * read only by polling the entity.
 */
class Downloader {
    private static final String TAG = "Aria";
    private static final Downloader INSTANCE = new Downloader();

    private final Map<String, DownloadEntity> entities = new ConcurrentHashMap<>();
    private final Map<String, Job> jobs = new ConcurrentHashMap<>();
    private final Map<Object, AbsSchedulerListener<DownloadTask, AbsNormalEntity>> listeners = new IdentityHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "aria-download");
        thread.setDaemon(true);
        return thread;
    });

    private static class Job {
        volatile boolean cancelled;
        volatile boolean removeFile;
    }

    static Downloader get() {
        return INSTANCE;
    }

    DownloadEntity getEntity(String url) {
        return url == null ? null : entities.get(url);
    }

    @SuppressWarnings("unchecked")
    synchronized void register(Object owner) {
        try {
            Class<?> proxyClass = Class.forName(owner.getClass().getName() + "$$DownloadListenerProxy");
            AbsSchedulerListener<DownloadTask, AbsNormalEntity> proxy =
                    (AbsSchedulerListener<DownloadTask, AbsNormalEntity>) proxyClass.getDeclaredConstructor().newInstance();
            proxy.setListener(owner);
            listeners.put(owner, proxy);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "no download listener for " + owner.getClass().getName());
        }
    }

    synchronized void unRegister(Object owner) {
        listeners.remove(owner);
    }

    synchronized void start(String url, String path, boolean resume) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadEntity entity = entities.get(url);
        if (entity == null) {
            if (path == null) {
                return;
            }
            entity = new DownloadEntity(url);
            entities.put(url, entity);
        }
        if (path != null) {
            entity.setDownloadPath(path);
        }
        if (entity.getDownloadPath() == null || entity.getState() == AbsNormalEntity.STATE_RUNNING) {
            return;
        }
        entity.setState(AbsNormalEntity.STATE_RUNNING);
        Job job = new Job();
        jobs.put(url, job);
        final DownloadEntity target = entity;
        executor.execute(() -> run(target, job, resume));
    }

    synchronized void cancel(String url, boolean removeFile) {
        if (url == null) {
            return;
        }
        Job job = jobs.remove(url);
        if (job != null) {
            job.removeFile = removeFile;
            job.cancelled = true;
        }
        DownloadEntity entity = entities.remove(url);
        if (removeFile && entity != null && entity.getDownloadPath() != null) {
            new File(entity.getDownloadPath()).delete();
        }
    }

    private void run(DownloadEntity entity, Job job, boolean resume) {
        File file = new File(entity.getDownloadPath());
        HttpURLConnection connection = null;
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long have = resume && file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(entity.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_PARTIAL && have > 0) {
                entity.setFileSize(have + connection.getContentLengthLong());
            } else if (code == HttpURLConnection.HTTP_OK) {
                have = 0;
                entity.setFileSize(connection.getContentLengthLong());
            } else {
                throw new IOException("HTTP " + code + " for " + entity.getUrl());
            }
            entity.setCurrentProgress(have);
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, have > 0)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while (!job.cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    entity.setCurrentProgress(entity.getCurrentProgress() + n);
                }
            }
            if (job.cancelled) {
                if (job.removeFile) {
                    file.delete();
                }
                return;
            }
            jobs.remove(entity.getUrl(), job);
            entity.setState(AbsNormalEntity.STATE_COMPLETE);
            report(entity, true);
        } catch (IOException e) {
            Log.w(TAG, "download failed: " + e);
            if (job.cancelled) {
                return;
            }
            jobs.remove(entity.getUrl(), job);
            entity.setState(AbsNormalEntity.STATE_FAIL);
            report(entity, false);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void report(DownloadEntity entity, boolean complete) {
        final DownloadTask task = new DownloadTask(entity);
        new Handler(Looper.getMainLooper()).post(() -> {
            List<AbsSchedulerListener<DownloadTask, AbsNormalEntity>> targets;
            synchronized (this) {
                targets = new ArrayList<>(listeners.values());
            }
            for (AbsSchedulerListener<DownloadTask, AbsNormalEntity> listener : targets) {
                if (complete) {
                    listener.onTaskComplete(task);
                } else {
                    listener.onTaskFail(task);
                }
            }
        });
    }
}
