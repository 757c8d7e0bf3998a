package com.evrenor.ipen.utils;

import java.util.Map;

/**
 * String and map checks for building URLs.
 */
public class StrUtils {

    /**
     * True for null, "" and text of only whitespace.
     */
    public static boolean isBlank(String str) {
        // trim() strips only characters up to U+0020, so text of no-break spaces is not blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * True for a null map or one without entries.
     */
    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
