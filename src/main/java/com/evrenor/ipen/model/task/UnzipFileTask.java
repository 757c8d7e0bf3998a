/*
 * Extracts a zip archive into a target folder off the main thread and reports the outcome only
 * through the log. The constructor stores both paths. doInBackground runs the static unzip and
 * turns any IOException into a false result, and onPostExecute then logs done or failed on the
 * main thread. unzip creates the folder when it is missing, streams every entry through one shared
 * 8 KB buffer, and stops the whole extraction at the first entry that resolves outside the folder.
 */
package com.evrenor.ipen.model.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evrenor.ipen.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips a downloaded bundle into a folder on a background thread. Entries keep their paths below
 * the folder, and files already there are overwritten.
 */
public class UnzipFileTask extends AsyncTask<Void, Void, Boolean> {

    private String mZipPath;
    private String mOutputDir;

    public UnzipFileTask(Context context, String zipPath, String outputDir) {
        mZipPath = zipPath;
        mOutputDir = outputDir;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            unzip(mZipPath, mOutputDir);
            return true;
        } catch (IOException e) {
            // Extraction ends at the first IOException, and files already written stay in place
            // because nothing is cleaned up; only IOException is caught, so other exceptions are
            // not turned into false.
            LogUtils.e("Unzip " + mZipPath + " failed", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        LogUtils.i("Unzip " + mZipPath + " to " + mOutputDir + (success ? " done" : " failed"));
    }

    private static void unzip(String zipPath, String outputDir) throws IOException {
        File dir = new File(outputDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + outputDir);
        }
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                String dirPath = dir.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                // Canonical paths resolve ".." and links, so an entry named "../x" resolves
                // outside and is rejected. The separator suffix stops a sibling such as
                // "/data/out2" from passing as inside "/data/out", and the equals case lets
                // through an entry that names the folder itself.
                if (!filePath.equals(dirPath) && !filePath.startsWith(dirPath + File.separator)) {
                    throw new IOException("Entry " + entry.getName() + " is outside " + outputDir);
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // FileOutputStream truncates a file that already exists, and the loop stops when
                // ZipInputStream returns -1 at the end of the current entry, not at the end of the
                // archive.
                try (OutputStream out = new FileOutputStream(file)) {
                    int count;
                    while ((count = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
                zip.closeEntry();
            }
        }
    }
}
