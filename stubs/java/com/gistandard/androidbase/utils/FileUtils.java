// Stand-in for the base library com.gistandard.androidbase (not served by any registry):
// files on the device, the members the app calls.
package com.gistandard.androidbase.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {

    public static boolean isFileExist(String filePath) {
        return filePath != null && !filePath.isEmpty() && new File(filePath).isFile();
    }

    /** Makes the folders of a path: all of it when it ends with a separator, else its parent. */
    public static boolean makeDirs(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return false;
        }
        File folder = filePath.endsWith(File.separator) ? new File(filePath)
                : new File(filePath).getParentFile();
        return folder == null || folder.isDirectory() || folder.mkdirs();
    }

    /** Deletes a file, or a folder with all it holds; true when nothing is left at the path. */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return true;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** The text of a file (UTF-8), or null when it cannot be read. */
    public static String readFile(String filePath) {
        if (!isFileExist(filePath)) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
