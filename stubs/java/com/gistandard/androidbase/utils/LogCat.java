// Stand-in for the base library com.gistandard.androidbase (not served by any registry):
// logging with a format string, through the Logger that the application sets up.
package com.gistandard.androidbase.utils;

import com.orhanobut.logger.Logger;

public class LogCat {

    public static void d(String tag, String format, Object... args) {
        Logger.t(tag).d(format(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        Logger.t(tag).i(format(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        Logger.t(tag).w(format(format, args));
    }

    public static void e(String tag, String format, Object... args) {
        Logger.t(tag).e(format(format, args));
    }

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
    }
}
