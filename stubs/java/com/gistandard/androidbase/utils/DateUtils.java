// Stand-in for the base library com.gistandard.androidbase (not served by any registry):
// dates as text.
package com.gistandard.androidbase.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String date2Str(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String date2Str(Calendar calendar, String format) {
        return calendar == null ? "" : date2Str(calendar.getTime(), format);
    }
}
