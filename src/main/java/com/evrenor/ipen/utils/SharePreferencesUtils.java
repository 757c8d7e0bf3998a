/*
 * Static helpers that read and write single keys of one private preferences file. Each call
 * fetches that file through MainApplication, so the application must exist before any call. Writes
 * use apply, so a following read sees the new value at once while the disk write finishes later.
 * Reading a key under a different type than it was saved with makes SharedPreferences throw
 * ClassCastException.
 */
package com.evrenor.ipen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrenor.ipen.application.MainApplication;

/**
 * The app's saved settings and login state (token, user, baby, privacy consent, ...), kept in
 * one preferences file of the application. A key never saved reads as "", false or 0 unless the
 * caller gives a default.
 */
public class SharePreferencesUtils {

    private static final String FILE_NAME = "ipen_preferences";

    /**
     * Needs MainApplication.getApplication() to return a context, otherwise this call fails.
     */
    private static SharedPreferences preferences() {
        return MainApplication.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringByKey(String key) {
        return getStringByKey(key, "");
    }

    public static String getStringByKey(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static boolean getBooleanByKey(String key) {
        return getBooleanByKey(key, false);
    }

    public static boolean getBooleanByKey(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static int getIntByKey(String key) {
        return getIntByKey(key, 0);
    }

    public static int getIntByKey(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static long getLongByKey(String key) {
        // Unlike the other getters, this offers no default parameter, so a missing key reads as 0.
        return preferences().getLong(key, 0);
    }

    public static void saveString(String key, String value) {
        // The apply call commits to memory immediately and to disk in the background, without
        // reporting failures.
        preferences().edit().putString(key, value).apply();
    }

    public static void saveBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void saveLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static void clearObjByKey(String key) {
        // Later reads of the key return the given or built-in default again.
        preferences().edit().remove(key).apply();
    }
}
