/*
 * Appends formatted log lines to files under external storage from a dedicated HandlerThread, with
 * a start timestamp per file, size-based rollover and pruning of old files. init prunes old files,
 * starts the thread, loads package info and opens the current file; until it runs, log does
 * nothing. File names come from a start time kept in DeviceIdStorage: a new time is saved when the
 * stored one is more than a day old or when the current file reaches 3 MiB. Writes on the dumper
 * thread and rotation on the caller's thread both synchronize on the LogDumper instance around the
 * shared writer.
 */
package com.dravaren.basesdk.logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import com.dravaren.basesdk.common.utils.FileUtils;
import com.dravaren.basesdk.common.utils.IOUtils;
import com.dravaren.basesdk.device.DeviceIdStorage;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class LogDumper {
    private static final String LOG_DIR = Environment.getExternalStorageDirectory().getPath() + "/dravaren/log";
    private static final String BASE_DIR = Environment.getExternalStorageDirectory().getPath() + "/dravaren";

    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    private FileWriter writer = null;
    private LogDumperThread dumperThread = null;

    private PackageInfo packageInfo = null;
    /**
     * Set when a new file or a new period begins, so the header is written once per file.
     */
    private boolean needsHeader = false;
    private File currentFile = null;
    private Context context = null;

    /**
     * While the stored time is under a day old, restarts append to the same file; past 86,400,000
     * ms the current time is stored and returned, starting a new file.
     */
    private long getLogTimestamp(Context context) {
        long deadline = DeviceIdStorage.getUploadLogTime(context);
        long now = System.currentTimeMillis();
        if (24L * 3600 * 1000 < now - deadline) {
            DeviceIdStorage.saveUploadLogTime(context, now);
            needsHeader = true;
            return now;
        }

        return deadline;
    }

    private void deleteOldLogs() {
        // Sorted newest first, so the three newest are kept; e.g. five files delete indexes 3 and
        // 4. A null list means nothing to prune.
        List<File> logs = FileUtils.sortByTimeDescend(LOG_DIR);
        if (logs == null) {
            return;
        }

        int logCnt = logs.size();
        if (logCnt > 3) {
            for (int i = 3; i < logCnt; ++i) {
                logs.get(i).delete();
            }
        }
    }

    static LogDumper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void openLogFile() {
        String filename = String.format("%s.log", fileNameFormat.format(new Date(getLogTimestamp(context))));
        currentFile = new File(LOG_DIR, filename);

        // A new file always gets a header; an existing one gets it only when getLogTimestamp has
        // just begun a new period.
        if (!currentFile.exists()) {  //根据时间戳创建日志文件
            needsHeader = true;
            FileUtils.createFile(currentFile.getPath());
        }

        try {
            // Append mode keeps earlier lines; on IOException writer stays null and writeLine
            // drops lines.
            writer = new FileWriter(currentFile, true);
            if (needsHeader) {
                needsHeader = false;
                writeHeader(writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized void rotateLogFile() {
        // The limit is 3 * 1024 * 1024 = 3,145,728 bytes, checked before each log call; each line
        // is flushed, so the length reflects all written lines.
        if (currentFile.length() >= 3 * 1024 * 1024L) {
            IOUtils.close(writer);
            writer = null;
            long now = System.currentTimeMillis();
            // Storing the new start time makes a later init reopen this file instead of the full
            // one.
            DeviceIdStorage.saveUploadLogTime(context, now);  //更新上传日志时间
            String filename = String.format("%s.log", fileNameFormat.format(new Date(now)));
            currentFile = new File(LOG_DIR, filename);
            if (!currentFile.exists()) {  //根据时间戳创建日志文件
                FileUtils.createFile(currentFile.getPath());
            }
            try {
                writer = new FileWriter(currentFile, true);
                // Unlike openLogFile, a rotated file always gets a header.
                writeHeader(writer);
            } catch (IOException e) {
                e.printStackTrace();
            }


        }
    }

    private LogDumper() {

    }

    private void loadPackageInfo(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    void init(Context context) {
        deleteOldLogs();
        dumperThread = new LogDumperThread();
        // The context must be set before openLogFile, which reads the field through
        // getLogTimestamp.
        this.context = context;
        loadPackageInfo(context);
        openLogFile();
    }

    void log(String tag, int level, String function, String lineNo, String content, Throwable throwable) {
        if (dumperThread != null) {
            // Rotation runs on the caller's thread while writes run on the dumper thread; both hold
            // the dumper's lock, so a queued write never meets a closed writer.
            rotateLogFile();
            dumperThread.recordLog(tag, level, function, lineNo, content, throwable);
        }
    }

    void close() {
        dumperThread.exit();
        dumperThread = null;
        // The writer is closed on the caller's thread after the dumper thread has been told to
        // quit.
        if (writer != null) {
            IOUtils.close(writer);
        }
    }

    String getBaseDir() {
        return BASE_DIR;
    }

    private void writeHeader(FileWriter writer) {
        if (packageInfo == null) return;

        try {
            writer.write(String.format("App Version: %s_%s\r\n",
                    packageInfo.versionName, packageInfo.versionCode));
            // Fixed SDK version string written into every header.
            writer.write(String.format("Sdk Version: %s\r\n", "3.5.0"));
            writer.write(String.format("OS Version: %s_%s\r\n", Build.VERSION.RELEASE, Build.VERSION.SDK_INT));
            writer.write(String.format("Vendor: %s\r\n", Build.MANUFACTURER));
            writer.write(String.format("Model: %s\r\n", Build.MODEL));
            writer.write(String.format("CPU ABI: %s\r\n\r\n", Build.CPU_ABI));
        } catch (IOException e) {
            //ignore
        }
    }

    private class LogDumperThread extends HandlerThread {
        private Handler mHandler;

        public LogDumperThread() {
            // The thread must be started before getLooper, which blocks until the looper exists.
            super("LogDumperThread");
            start();
            mHandler = new Handler(getLooper());
        }

        private void writeLine(int level, String tag, String function, String lineNo, String content) {
            String now = TIME_FORMAT.format(new Date());
            try {
                // Line format is time, pid-level, tag, then function/line and the content.
                String writeLine = String.format("%s %d-%d/%s: %s/%s %s",
                                                now, Process.myPid(), level, tag, function, lineNo, content);
                // Same monitor as the synchronized rotateLogFile, so a write never overlaps a file
                // switch.
                synchronized (LogDumper.this) {
                    if (writer != null) {
                        writer.write(writeLine);
                        writer.write("\r\n");
                        // Flushing every line keeps the file length accurate for the rotation
                        // check.
                        writer.flush();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(LogDumper.class.getSimpleName(), "msg:" + e.getMessage());
            }
        }

        void exit() {
            // Drops queued lines not yet written, then quits once the current one finishes.
            mHandler.removeCallbacksAndMessages(null);
            quitSafely();
        }

        void recordLog(String tag, int level, String filename, String line, String content, Throwable throwable) {
            // The stack trace is rendered on the caller's thread and joined with CRLF, matching
            // the line endings.
            String text = throwable == null ? content : content + "\r\n" + Log.getStackTraceString(throwable);
            // The handler runs posts in order, so lines reach the file in the order log was
            // called.
            mHandler.post(() -> writeLine(level, tag, filename, line, text));
        }
    }

    private static class SingletonHolder {
        /**
         * Created on first getInstance, so one LogDumper and one writer serve the whole process.
         */
        private static final LogDumper INSTANCE = new LogDumper();
    }
}
