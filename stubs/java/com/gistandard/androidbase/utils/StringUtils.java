// Stand-in for the base library com.gistandard.androidbase (not served by any registry):
// text helpers, the members the app calls.
package com.gistandard.androidbase.utils;

public class StringUtils {

    /** The number in a text, or 0 when there is none. */
    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The text with every occurrence of the given characters removed. */
    public static String specialStringFilter(String str, String special) {
        if (str == null || special == null || special.isEmpty()) {
            return str;
        }
        return str.replace(special, "");
    }
}
