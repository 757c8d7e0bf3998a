/*
 * Turns timestamps and dates into display strings that get shorter the closer they are to now,
 * with "yesterday", "today" and weekday labels from app resources, plus helpers for five-minute
 * closeness, same-day checks, hour counts and timeouts. Each relative formatter compares the
 * target Calendar with one for the current moment, field by field. Parsing goes through one
 * SimpleDateFormat per thread from getDateFormat; the other formatters build a new
 * SimpleDateFormat on each call.
 */
package com.evrenor.ipen.utils;

import android.content.Context;
import android.text.TextUtils;

import com.gistandard.androidbase.utils.DateUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Public and not final, so any caller can replace these pattern strings.
     */
    public static String FORMAT_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    public static String FORMAT_EMPTY_YEAR_TO_DAY = "yyyyMMdd";

    /**
     * Holds one parser per thread, because a SimpleDateFormat instance must not be shared across
     * threads.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal();

    public static String transDate2Str(Context context, Date txDate) {
        if (txDate == null || context == null)
            return "";

        String ret = "";
        Calendar cs = null;
        Calendar ce = null;
        cs = Calendar.getInstance();
        ce = Calendar.getInstance();
        ce.setTime(txDate);

        // Checks run from coarse to fine: another year gives yyyy-MM-dd, another month or week of
        // the month gives MM-dd, and otherwise the date lies in the current week and only the time
        // with a day label is shown.
        if (ce.get(Calendar.YEAR) != cs.get(Calendar.YEAR)) {
            ret = DateUtils.date2Str(ce, "yyyy-MM-dd");
        } else if ((ce.get(Calendar.MONTH) != cs.get(Calendar.MONTH)) || (ce.get(Calendar.WEEK_OF_MONTH) != cs.get(Calendar.WEEK_OF_MONTH))) {
            ret = DateUtils.date2Str(ce, "MM-dd");
        } else {
            String sTime = DateUtils.date2Str(ce, "HH:mm");
            // n is today's day of month minus the date's, so n = 1 means the day before: now the
            // 12th and the date the 11th at 08:30 gives the yesterday label and " 08:30".
            int n = cs.get(Calendar.DAY_OF_MONTH) - ce.get(Calendar.DAY_OF_MONTH);
            if (1 == n) {
                ret = context.getResources().getString(R.string.ip_yesterday) + " " + sTime;
            } else if (ce.get(Calendar.DAY_OF_MONTH) != cs.get(Calendar.DAY_OF_MONTH)) {
                // Any other day in the same week shows the weekday name, e.g. a Monday the 10th at
                // 14:05 gives the ip_mon text and " 14:05"; the same day shows the time alone.
                String sWeek = "";
                switch (ce.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.FRIDAY:
                        sWeek = context.getResources().getString(R.string.ip_fri);
                        break;
                    case Calendar.MONDAY:
                        sWeek = context.getResources().getString(R.string.ip_mon);
                        break;
                    case Calendar.TUESDAY:
                        sWeek = context.getResources().getString(R.string.ip_tue);
                        break;
                    case Calendar.WEDNESDAY:
                        sWeek = context.getResources().getString(R.string.ip_wed);
                        break;
                    case Calendar.THURSDAY:
                        sWeek = context.getResources().getString(R.string.ip_thu);
                        break;
                    case Calendar.SATURDAY:
                        sWeek = context.getResources().getString(R.string.ip_sat);
                        break;
                    case Calendar.SUNDAY:
                        sWeek = context.getResources().getString(R.string.ip_sun);
                        break;
                    default:
                        return "";
                }
                ret = sWeek + " " + sTime;
            } else {
                ret = sTime;
            }
        }
        return ret;
    }

    /**
     * long time to string
     *
     * @param timeInMillis
     * @return
     */
    public static String msToDateFormat(long timeInMillis) {
        // Zero and negative times give an empty string.
        if (timeInMillis <= 0)
            return "";
        String ret = "";
        Date date = new Date(timeInMillis);
        if (ObjectUtils.isEmpty(date)) {
            return "";
        }
        Calendar cs = null;
        Calendar ce = null;
        cs = Calendar.getInstance();
        ce = Calendar.getInstance();
        ce.setTime(date);

        //跨年
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //当年
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM-dd HH:mm");
        //昨天、今天
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm");

        StringBuffer sb = new StringBuffer();
        if (ce.get(Calendar.YEAR) != cs.get(Calendar.YEAR)) {
            ret = simpleDateFormat1.format(date);
        } else {
            //算出天数差
            int diff = Math.abs(cs.get(Calendar.DAY_OF_YEAR) - ce.get(Calendar.DAY_OF_YEAR));

            // Within one year the day-of-year gap picks the form: day 70 now and day 68 in the
            // time gives 2 and "MM-dd HH:mm", a gap of 1 the yesterday label and 0 the today
            // label, each followed by HH:mm. The gap is absolute, so a time one day ahead takes
            // the yesterday branch too, and a time on the last day of the previous year gets the
            // full pattern.
            if (diff >= 2) {
                ret = simpleDateFormat2.format(date);
            } else if (diff >= 1) {
                sb.append(MainApplication.getApplication().getResources().getString(R.string.ip_yesterday)).append(" ");
                sb.append(simpleDateFormat3.format(date));
                ret = sb.toString();
            } else if (diff >= 0) {
                sb.append(MainApplication.getApplication().getResources().getString(R.string.ip_today)).append(" ");
                sb.append(simpleDateFormat3.format(date));
                ret = sb.toString();
            } else {
                ret = "";
            }
        }

        return ret;
    }

    /**
     * long time to string
     *
     * @param timeInMillis      timestamp
     * @param strFormatYearDay 跨年时使用的格式
     * @param strFormatOther   当年两天以前使用的格式
     * @return 格式化后的时间
     */
    public static String msToDateFormat(long timeInMillis, String strFormatYearDay, String strFormatOther) {
        // Same rules as the overload above, but the caller picks the patterns for another year and
        // for two or more days away, and yesterday and today give the label alone, with no time.
        if (timeInMillis <= 0 || TextUtils.isEmpty(strFormatYearDay) || TextUtils.isEmpty(strFormatOther)) {
            return "";
        }
        String ret = "";
        Date date = new Date(timeInMillis);
        if (ObjectUtils.isEmpty(date)) {
            return "";
        }
        Calendar cs = null;
        Calendar ce = null;
        cs = Calendar.getInstance();
        ce = Calendar.getInstance();
        ce.setTime(date);

        //跨年
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(strFormatYearDay);
        //当年
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(strFormatOther);

        StringBuffer sb = new StringBuffer();
        if (ce.get(Calendar.YEAR) != cs.get(Calendar.YEAR)) {
            ret = simpleDateFormat1.format(date);
        } else {
            //算出天数差
            int diff = Math.abs(cs.get(Calendar.DAY_OF_YEAR) - ce.get(Calendar.DAY_OF_YEAR));

            if (diff >= 2) {
                ret = simpleDateFormat2.format(date);
            } else if (diff >= 1) {
                sb.append(MainApplication.getApplication().getResources().getString(R.string.ip_yesterday));
                ret = sb.toString();
            } else if (diff >= 0) {
                sb.append(MainApplication.getApplication().getResources().getString(R.string.ip_today));
                ret = sb.toString();
            } else {
                ret = "";
            }
        }

        return ret;
    }

    /**
     * 判断两个时间点相差是否小于5分钟
     *
     * @param time1 时间点
     * @param time2 时间点
     * @return 相差小于5分钟 true, 否则 false
     */
    public static boolean compareTwoTime(long time1, long time2) {
        // 300 * 1000 ms is five minutes and the bound is strict: a gap of 299999 ms gives true,
        // 300000 gives false.
        return Math.abs(time1 - time2) < 300 * 1000;
    }

    /**
     * 对比两个时间点是否同一天
     * @param txDate 时间点(相册图片ID转化成时间戳形式)
     * @return 时间点 txDate 是同一天 true,  时间点 txDate 不是同一天 false
     */
    public static boolean isToday(String txDate) throws ParseException {
        if (TextUtils.isEmpty(txDate))
            return false;
        boolean ret = false;
        Calendar cs = null;
        Calendar ce = null;
        cs = Calendar.getInstance();
        Date curDate = new Date(System.currentTimeMillis());
        cs.setTime(curDate);

        ce = Calendar.getInstance();
        // Parses with getDateFormat's "yyyy-MM-dd HH:mm:ss" pattern; text that does not match
        // throws ParseException to the caller.
        ce.setTime(getDateFormat().parse(txDate));

        // True only when year and day of year both match the current moment; the time of day is
        // ignored.
        if (ce.get(Calendar.YEAR) == cs.get(Calendar.YEAR)) {
            int n = ce.get(Calendar.DAY_OF_YEAR) - cs.get(Calendar.DAY_OF_YEAR);
            if (0 == n) {
                ret = true;
            }
        }

        return ret;
    }

    public static SimpleDateFormat getDateFormat() {
        // Each thread builds its own formatter on first use, with a China locale, and reuses it
        // afterwards.
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
        }
        return DateLocal.get();
    }

    /**
     * 获取当前时间字符串
     * 格式：yyyy-MM-dd HH:mm:ss
     */
    public static String getCurTime() {
        // Uses the default locale, unlike getDateFormat.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取时间字符串
     *
     * @param strPattern 若为 "yyyy-MM-dd HH:mm:ss" 则格式为：yyyy-MM-dd HH:mm:ss
     */
    public static String getDateToStr(long timeInMillis, String strPattern) {
        // Only negative times are rejected; 0 formats as the epoch in the default time zone.
        if(timeInMillis < 0){
            return "";
        }
        Date date = new Date(timeInMillis);

        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(strPattern);
        return simpleDateFormat1.format(date);
    }

    /**
     * 秒数转限小数点的时间字符串，时间转换成小时
     *
     * @param second 秒数
     * @return
     */
    public static String secToHourStr(long second) {
       final DecimalFormat decimalFormat = new DecimalFormat("0.0");  // 保留一位小数
        // Zero or negative seconds give "0" rather than "0.0".
        if (second <= 0) {
            return "0";
        }
        // Seconds over 3600 to one decimal place: 5400 gives "1.5", 3600 gives "1.0".
        return decimalFormat.format((double) second / (60 * 60));                         // format 返回的是字符串
    }

    /***
     *检测是否超时

     */
    public static boolean isExceedTime(long nowTime, long timeOut) {

        // A timeout of zero or less counts as already exceeded.
        if (timeOut <= 0) {
            return true;
        }
        // True once the time since nowTime reaches timeOut: started 5000 ms ago with timeOut 3000
        // gives true, with timeOut 8000 false.
        return (System.currentTimeMillis() - nowTime) < timeOut ? false : true;
    }
}
