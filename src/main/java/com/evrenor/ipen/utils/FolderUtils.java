/*
 * Static helpers that measure, format, empty and list folders on local storage, each working on
 * its own and sharing no state.
 */
package com.evrenor.ipen.utils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * 文件夹大小、清理与排序
 */
public class FolderUtils {

    /**
     * Sums the lengths of all files below file by recursion; directories add nothing of their own,
     * and an unlistable directory counts as 0.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Steps up by 1024 per unit and uses Locale.US so the decimal mark is always a dot: 500 gives
     * "500B", 1536 gives "1.50KB", 3145728 gives "3.00MB".
     */
    public static String formatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }

    /** Deletes what the folder holds, and the folder itself when deleteThisPath is true. */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        // A null path does nothing.
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        // Children go first because File.delete does not remove a directory that still holds
        // entries.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        // A plain file is deleted even when deleteThisPath is false; only a directory given as
        // filePath survives then, emptied.
        if (deleteThisPath || file.isFile()) {
            file.delete();
        }
    }

    /** Deletes every file of the folder except the one named keepName; folders stay. */
    public static void deleteOtherFile(String folderPath, String keepName) {
        // A missing path or a plain file gives null here, so nothing is deleted; a null keepName
        // matches no name, so every file goes.
        File[] children = new File(folderPath).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isFile() && !child.getName().equals(keepName)) {
                child.delete();
            }
        }
    }

    /** The folder's files, oldest first. */
    public static File[] listFilesByDate(String folderPath) {
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            return new File[0];
        }
        // Sorts by last modified time ascending; a missing folder gives an empty array, never
        // null.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        return files;
    }
}
