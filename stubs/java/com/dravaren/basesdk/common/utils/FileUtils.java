// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): file helpers
// of its log writer.
package com.dravaren.basesdk.common.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {
    /** The files in a folder, newest first; null when the folder can't be listed. */
    public static List<File> sortByTimeDescend(String dir) {
        File[] files = new File(dir).listFiles(File::isFile);
        if (files == null) {
            return null;
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        list.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return list;
    }

    /** Creates the file and its folders; false when it can't. */
    public static boolean createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
