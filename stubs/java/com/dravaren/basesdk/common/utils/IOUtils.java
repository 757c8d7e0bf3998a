// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): closes a
// stream, ignoring a failure to close.
package com.dravaren.basesdk.common.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing more to do
        }
    }
}
