// Stand-in for the Aria downloader (com.arialyy; the served 3.8 has another API): the annotations
// that mark a class's download callbacks. The *$$DownloadListenerProxy classes that forward to
// them are already in the app.
package com.arialyy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only onTaskComplete is declared, unlike Aria.
 */
public @interface Download {

    /** A download has finished; the method takes the DownloadTask. */
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.METHOD)
    @interface onTaskComplete {
        String[] value() default {};
    }
}
