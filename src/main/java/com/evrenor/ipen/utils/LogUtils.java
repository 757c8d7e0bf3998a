/*
 * Keeps a logging call surface with tag, message and throwable overloads, so callers compile
 * against it while each call only evaluates its arguments.
 */
package com.evrenor.ipen.utils;

/**
 * Logging is disabled; every method is a no-op.
 */

public final class LogUtils {

    public static void d(String tag, String msg) {
    }

    public static void d(String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void i(String msg) {
    }

    public static void e(String msg) {
    }

    public static void e(String msg, Throwable e) {
    }

    public static void w(String tag, String msg) {
    }
}
