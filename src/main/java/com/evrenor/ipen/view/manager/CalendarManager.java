/*
 * Builds month grids of DateBean days for a calendar view and caches each month in a Realm
 * database. getCurrentDates first tries loadLocalData with the month's yyyyMM key. On a miss it
 * joins the trailing days of the previous month, every day of the month and the leading days of
 * the next month, then stores the list through saveData. Weeks run Monday to Sunday as weekDay 0
 * to 6, and every day is flagged against today's yyyyMMdd value taken in the constructor.
 * slideDate steps mYear and month by one and reuses getCurrentDates, so those fields follow the
 * month last shown.
 */
package com.evrenor.ipen.view.manager;

import android.content.Context;

import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.DateBean;
import com.evrenor.ipen.model.database.dao.CalendarDao;
import com.evrenor.ipen.model.database.dao.DayDao;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * @des 数据管理类
 */
public class CalendarManager {
    private Context mContext;
    /**
     * Holds the weekday index (0 to 6) of the last day built by getCurrentMonthDate, and is -1
     * until then. getNextMonthDate reads it, so the current month must be built first.
     */
    private int mCurrentMonthEndWeek = -1;
    /**
     * Today as yyyyMMdd: 5 March 2024 is 20240305, so a plain int comparison orders dates.
     */
    private int mCurDate; // 当前时间
    private int mCurYear; //当前年
    private int mCurMonth; //当前月

    private Calendar mCalendar;

    /**
     * Scratch reference that gets a new DateBean for every day built, so no two days share a bean.
     */
    private DateBean mDateBean;
    // 下标为 Calendar.DAY_OF_WEEK - 1 (0 代表星期日)
    // 值 1-7 代表星期一到星期日
    private int[] mWeeks = new int[]{7, 1, 2, 3, 4, 5, 6};

    /**
     * Year and month currently shown. getCurrentDates sets them, and saveData and slideDate read
     * them.
     */
    private int mYear;
    private int month;
    private int mDay;

    /**
     * Stays null if opening the Realm fails; saveData then skips and loadLocalData returns no days.
     */
    private Realm mUserRealm; // user 表数据操作库

    /**
     * Today's date seeds both the current and the shown year and month, so the first slide moves
     * relative to today. A Realm open failure is only logged.
     */
    public CalendarManager(Context context) {
        this.mContext = context;
        mCalendar = Calendar.getInstance();
        try {
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method." + "FileNotFoundException: " + e);
        }
        int[] time = getCurrentDate();
        if (ObjectUtils.isEmpty(time)) {
            return;
        }
        if (time.length < 3) {
            return;
        }
        // With today 2024-03-05, mCurDate becomes 20240305 and the shown month starts as 2024/3.
        mCurDate = dateToInteger(time);
        mCurYear = time[0];
        mCurMonth = time[1];
        mYear = time[0];
        month = time[1];
        mDay = time[2];
    }

    /**
     * A cached month is returned with its canChoose and nowDate flags set again against today.
     */
    public List<DateBean> getCurrentDates(int year, int month) {
        // The fields are set before saveData runs, because saveData keys the cache record by them
        // and not by the list's contents.
        mYear = year;
        this.month = month;
        List<DateBean> cacheBeans = loadLocalData(year, month);
        if (!ObjectUtils.isEmpty(cacheBeans)) {
            if (!ObjectUtils.isEmpty(cacheBeans)) {
                for (DateBean bean : cacheBeans) {
                    // Cached flags date from the day the month was saved, so they are computed
                    // again. A day can be chosen once it is today or earlier.
                    bean.setNowDate(bean.getDate() == mCurDate);
                    bean.setCanChoose(bean.getDate() <= mCurDate);
                }
                return cacheBeans;
            }
        }
        List<DateBean> mDateList = new ArrayList<>();
        // Order matters here: getCurrentMonthDate sets mCurrentMonthEndWeek, which
        // getNextMonthDate uses to fill the rest of the last week.
        List<DateBean> dateBeanList = getAgoMonthDate(year, month);
        if (!ObjectUtils.isEmpty(dateBeanList)) {
            mDateList.addAll(dateBeanList);
        }
        List<DateBean> currentDateList = getCurrentMonthDate(year, month);
        if (!ObjectUtils.isEmpty(currentDateList)) {
            mDateList.addAll(currentDateList);
        }

        List<DateBean> nextDateList = getNextMonthDate(year, month);
        if (!ObjectUtils.isEmpty(nextDateList)) {
            mDateList.addAll(nextDateList);
        }
        saveData(mDateList);
        return mDateList;
    }

    /**
     * 缓存数据
     */
    public void saveData(final List<DateBean> dateBeanList) {
        if (ObjectUtils.isEmpty(dateBeanList) || ObjectUtils.isEmpty(mUserRealm)) {
            return;
        }
        mUserRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // One record per month holds all of its days. Its curDate is the yyyyMM key, e.g.
                // 202403, which matches the lookup in loadLocalData.
                CalendarDao calendarDao = new CalendarDao();
                calendarDao.setCurYear(mYear);
                calendarDao.setCurMonth(month);
                calendarDao.setCurDate(dateToInteger(mYear, month));
                boolean isSelected = false;
                for (DateBean dateBean : dateBeanList) {
                    if (ObjectUtils.isEmpty(dateBean)) {
                        continue;
                    }
                    // The month is marked selected as soon as any non-null day is selected, and
                    // the scan stops at that first day.
                    if (dateBean.isSelected()) {
                        isSelected = true;
                        break;
                    }
                }
                if (isSelected) {
                    calendarDao.setSelected(true);
                }
                RealmList<DayDao> dayDaoRealmList = new RealmList<>();
                // Every bean, including the previous- and next-month fillers, is copied into a
                // DayDao, so the cached grid reproduces the full layout.
                for (DateBean bean : dateBeanList) {
                    DayDao dayDao = new DayDao();
                    dayDao.copyDate(bean);
                    dayDaoRealmList.add(dayDao);
                }
                calendarDao.setDays(dayDaoRealmList);
                mUserRealm.copyToRealmOrUpdate(calendarDao);
            }
        });
    }

    /**
     * 读取本地缓存数据
     */
    public List<DateBean> loadLocalData(int year, int month) {
        List<DateBean> localDataList = new ArrayList<>();
        if (mUserRealm == null) {
            return localDataList;
        }
        int curDate = dateToInteger(year, month);
        // Looks the month up by its yyyyMM key. When nothing is cached, findFirst gives null and
        // the empty list is returned.
        CalendarDao calendarDao = mUserRealm.where(CalendarDao.class).equalTo("curDate", curDate).sort("curDate").findFirst();
        if (ObjectUtils.isEmpty(calendarDao)) {
            return localDataList;
        }
        List<DayDao> days = calendarDao.getDays();
        if (!ObjectUtils.isEmpty(days)) {
            for (DayDao dayDao : days) {
                DateBean dateBean = new DateBean();
                // Days are copied out into new DateBean objects rather than handed back as
                // database objects.
                dateBean.copyDate(dayDao);
                localDataList.add(dateBean);
            }
        }
        return localDataList;
    }

    /**
     * 获得上个月在本月第一周显示的日期
     */
    private List<DateBean> getAgoMonthDate(int year, int month) {
        // Invalid input yields null, and getCurrentDates skips null or empty parts.
        if (year < 1 || month < 1) {
            return null;
        }
        List<DateBean> mDateBeanList = new ArrayList<>();
        // weekOfMonth runs from 1 for Monday to 7 for Sunday, so weekOfMonth - 1 days of the
        // previous month come before day 1.
        int weekOfMonth = getFirstWeekOfMonth(year, month);
        if (weekOfMonth == 1) {
            return mDateBeanList;
        }
        // January borrows from December of the year before, which needs both a different year and
        // a different month.
        if (month == 1) {
            year -= 1;
            int monthSize = getMonthDays(year, 12);
            // A month starting Wednesday (3) after a 31-day month gives i from 30 to 31, with j 0
            // and 1 for Monday and Tuesday.
            for (int i = monthSize - weekOfMonth + 2, j = 0; i <= monthSize; i++, j++) {
                mDateBean = new DateBean();
                mDateBean.setYear(year);
                mDateBean.setMonth(12);
                mDateBean.setDay(i);
                mDateBean.setDate(year * 10000 + 1200 + i);
                mDateBean.setWeekDay(j);
                // Indices 5 and 6 are Saturday and Sunday.
                if (j >= 5) {
                    mDateBean.setWeekend(true);
                }
                if (mDateBean.getDate() == mCurDate) {
                    mDateBean.setNowDate(true);
                } else {
                    mDateBean.setNowDate(false);
                }
                if (mDateBean.getDate() <= mCurDate) {
                    mDateBean.setCanChoose(true);
                } else {
                    mDateBean.setCanChoose(false);
                }
                mDateBeanList.add(mDateBean);
            }
        } else {
            month -= 1;
            int monthSize = getMonthDays(year, month);
            for (int i = monthSize - weekOfMonth + 2, j = 0; i <= monthSize; i++, j++) {
                mDateBean = new DateBean();
                mDateBean.setYear(year);
                mDateBean.setMonth(month);
                mDateBean.setDay(i);
                mDateBean.setDate(year * 10000 + month * 100 + i);
                mDateBean.setWeekDay(j);
                if (j >= 5) {
                    mDateBean.setWeekend(true);
                }
                if (mDateBean.getDate() == mCurDate) {
                    mDateBean.setNowDate(true);
                } else {
                    mDateBean.setNowDate(false);
                }
                if (mDateBean.getDate() <= mCurDate) {
                    mDateBean.setCanChoose(true);
                } else {
                    mDateBean.setCanChoose(false);
                }
                mDateBeanList.add(mDateBean);
            }
        }
        return mDateBeanList;
    }

    /**
     * 获得当月全部数据
     */
    private List<DateBean> getCurrentMonthDate(int year, int month) {
        if (year < 1 || month < 1) {
            return null;
        }
        List<DateBean> mDateBeanList = new ArrayList<>();
        int monthDays = getMonthDays(year, month);
        int j = getFirstWeekOfMonth(year, month);
        // k starts at the 0-based weekday of day 1 and wraps from 6 back to 0. A month starting
        // Saturday gives k = 5, 6, 0, 1, and so on.
        for (int i = 1, k = j - 1; i <= monthDays; i++, k++) {
            mDateBean = new DateBean();
            mDateBean.setYear(year);
            mDateBean.setMonth(month);
            mDateBean.setDay(i);
            mDateBean.setDate(year * 10000 + month * 100 + i);
            mDateBean.setCurrentMonthDate(true);
            if (k > 6) {
                k = 0;
            }
            mDateBean.setWeekDay(k);
            if (k >= 5) {
                mDateBean.setWeekend(true);
            }
            // When the loop ends, this holds the weekday of the last day.
            mCurrentMonthEndWeek = k;
            if (mDateBean.getDate() == mCurDate) {
                mDateBean.setNowDate(true);
            } else {
                mDateBean.setNowDate(false);
            }
            if (mDateBean.getDate() <= mCurDate) {
                mDateBean.setCanChoose(true);
            } else {
                mDateBean.setCanChoose(false);
            }
            mDateBeanList.add(mDateBean);
        }
        return mDateBeanList;
    }

    /**
     * 获得下月在本月最后一周显示的日期
     */
    private List<DateBean> getNextMonthDate(int year, int month) {
        if (year < 1 || month < 1) {
            return null;
        }
        List<DateBean> mDateBeanList = new ArrayList<>();
        if (mCurrentMonthEndWeek == 7) {
            mCurrentMonthEndWeek = 0;
        }
        // Fills the last week up to Sunday. If the month ends on Thursday (3), j runs from 4 to 6
        // and adds days 1 to 3 of the next month; a month ending on Sunday adds none.
        for (int i = 1, j = mCurrentMonthEndWeek + 1; i <= 7 && j <= 6; i++, j++) {
            // December rolls over into January of the next year.
            if (month >= 12) {
                mDateBean = new DateBean();
                mDateBean.setYear(year + 1);
                mDateBean.setMonth(1);
                mDateBean.setDay(i);
                mDateBean.setDate((year + 1) * 10000 + 100 + i);
                mDateBean.setWeekDay(j);
                if (j >= 5) {
                    mDateBean.setWeekend(true);
                }
                if (mDateBean.getDate() == mCurDate) {
                    mDateBean.setNowDate(true);
                } else {
                    mDateBean.setNowDate(false);
                }
                if (mDateBean.getDate() <= mCurDate) {
                    mDateBean.setCanChoose(true);
                } else {
                    mDateBean.setCanChoose(false);
                }
                mCurrentMonthEndWeek = j;
                mDateBeanList.add(mDateBean);
            } else {
                mDateBean = new DateBean();
                mDateBean.setYear(year);
                mDateBean.setMonth(month + 1);
                mDateBean.setDay(i);
                mDateBean.setDate(year * 10000 + (month + 1) * 100 + i);
                mDateBean.setWeekDay(j);
                if (j >= 5) {
                    mDateBean.setWeekend(true);
                }
                if (mDateBean.getDate() == mCurDate) {
                    mDateBean.setNowDate(true);
                } else {
                    mDateBean.setNowDate(false);
                }
                if (mDateBean.getDate() <= mCurDate) {
                    mDateBean.setCanChoose(true);
                } else {
                    mDateBean.setCanChoose(false);
                }
                // mCurrentMonthEndWeek follows each added day, so it ends at 6 whenever any day
                // was added.
                mCurrentMonthEndWeek = j;
                mDateBeanList.add(mDateBean);
            }
        }
        return mDateBeanList;
    }

    /**
     * 获得指定日期的第一天是星期几
     */
    public int getFirstWeekOfMonth(int year, int month) {
        // Builds the text year-month-1 and parses it to read the first day's weekday. On a
        // ParseException the error is only logged and mCalendar keeps its earlier time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        StringBuffer sb = new StringBuffer();
        sb.append(year).append("-").append(month).append("-").append(1);
        try {
            mCalendar.setTime(simpleDateFormat.parse(sb.toString()));
        } catch (ParseException e) {
            LogUtils.e("Enter getFirstWeekOfMonth method." + e);
        }
        int index = mCalendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK is 1 for Sunday to 7 for Saturday, and mWeeks turns Sunday (1) into 7 and
        // Monday (2) into 1.
        return mWeeks[index - 1];
    }

    /**
     * 获得当前日期
     */
    public int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to get 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return new int[]{year, month, day};
    }

    /**
     * int 数组转成整型
     */
    public int dateToInteger(int[] date) {
        // Returns 0 for a missing or short array, otherwise yyyyMMdd: {2024, 3, 5} gives 20240305.
        if (ObjectUtils.isEmpty(date)) {
            return 0;
        }
        if (date.length < 3) {
            return 0;
        }
        return date[0] * 10000 + date[1] * 100 + date[2];
    }

    /**
     * 获取本月有多少天
     */
    public int getMonthDays(int year, int month) {
        // Returns -1 for a month outside 1 to 12.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // Gregorian leap rule: 2024 and 2000 give 29 days, while 1900 gives 28.
                if ((year % 4 == 0 && year % 100 != 0) ||
                        (year % 400 == 0)) {
                    return 29;
                } else {
                    return 28;
                }
            default:
                return -1;
        }
    }

    /**
     * 滑动
     * offset 小于0 向左滑动 1月变为2月 ， 2月变为3月
     * offset 大于0 向右滑动 1月变为12月 ， 2月变为1月
     */
    public List<DateBean> slideDate(float offset) {
        List<DateBean> mDateList;
        // A negative offset moves to the next month, and any other value, including 0, moves to
        // the previous one. getCurrentDates updates mYear and month, so repeated slides step on
        // from the new month.
        if (offset < 0) {
            // December plus one wraps to January of the next year: 2024/12 goes to 2025/1.
            if (month + 1 > 12) {
                mDateList = getCurrentDates(mYear + 1, 1);
            } else {
                mDateList = getCurrentDates(mYear, month + 1);
            }
        } else {
            // January minus one wraps to December of the year before.
            if (month - 1 <= 0) {
                mDateList = getCurrentDates(mYear - 1, 12);
            } else {
                mDateList = getCurrentDates(mYear, month - 1);
            }
        }
        return mDateList;
    }

    /**
     * Today's year, fixed at construction, unlike getYear, which follows the shown month.
     */
    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Month key in yyyyMM form: 2024 and 3 give 202403. It is used as the curDate of cached
     * records.
     */
    public static int dateToInteger(int year, int month) {
        return year * 100 + month;
    }
}
