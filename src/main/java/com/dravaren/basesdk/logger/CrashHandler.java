/*
 * Process-wide uncaught-exception handler that writes each crash to a timestamped trace file on
 * external storage before passing the crash on. init installs it: it keeps whatever default
 * handler was set before and loads this package's info for the report header. On a crash the trace
 * is saved first, then the earlier handler runs, or the process is killed when there was none.
 */
package com.dravaren.basesdk.logger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import com.dravaren.basesdk.common.utils.LogUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * crash handler
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "a";
    /**
     * Resolved once, when the class loads.
     */
    private static final String CRASH_DIR = Environment.getExternalStorageDirectory().getPath() + "/dravaren/crash-log/";
    /**
     * Hyphens and an underscore instead of colons and spaces keep the stamp usable in a file name.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

    private Thread.UncaughtExceptionHandler defaultHandler;
    private PackageInfo packageInfo;

    static CrashHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Saved before delegating because Android's default handler ends the process.
        saveCrashLog(ex);
        ex.printStackTrace();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            //kill process
            Process.killProcess(Process.myPid());
        }
    }

    private CrashHandler() {

    }

    /**
     * init crash handler
     */
    void init(Context context) {
        // Read before replacing so that crashes still reach the earlier handler.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        try {
            // Only versionName and versionCode are used; on failure packageInfo stays null and the
            // header is skipped.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void saveCrashLog(Throwable ex) {
        // Without mounted external storage the crash is only logged, not saved.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            LogUtils.i(TAG, "sdcard unmounted");
            return;
        }
        File path = new File(CRASH_DIR);
        if (!path.exists()) {
            // If the directory cannot be made, FileWriter throws IOException, which is only
            // printed.
            path.mkdirs();
        }
        Date date = new Date(System.currentTimeMillis());
        String formattedDate = dateFormat.format(date);
        File file = new File(CRASH_DIR, "crash_" + formattedDate + ".trace");
        try {
            PrintWriter printWriter = new PrintWriter(
                    new BufferedWriter(new FileWriter(file)));
            // File layout: timestamp, header, blank line, then the stack trace.
            printWriter.println(formattedDate);
            writeHeader(printWriter);
            printWriter.println();
            ex.printStackTrace(printWriter);  // save crash trace

            printWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void writeHeader(PrintWriter printWriter) {
        // The whole header is left out when package info could not be loaded.
        if (packageInfo == null) return;

        printWriter.print("App Version: ");
        printWriter.print(packageInfo.versionName);
        printWriter.print('_');
        printWriter.println(packageInfo.versionCode);

        printWriter.print("OS Version: ");
        printWriter.print(Build.VERSION.RELEASE);
        printWriter.print("_");
        printWriter.println(Build.VERSION.SDK_INT);

        printWriter.print("Vendor: ");
        printWriter.println(Build.MANUFACTURER);

        printWriter.print("Model: ");
        printWriter.println(Build.MODEL);

        printWriter.print("CPU ABI: ");
        printWriter.println(Build.CPU_ABI);
    }

    private static class SingletonHolder {
        /**
         * Created on the first getInstance call; JVM class initialization makes it a single
         * instance.
         */
        private static final CrashHandler INSTANCE = new CrashHandler();
    }
}
