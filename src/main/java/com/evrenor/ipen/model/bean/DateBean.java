/*
 * Holds one day of the calendar grid as plain fields with getters and setters. copyDate fills all
 * ten fields from a DayDao in one call. Nothing in this class ties year, month and day to date or
 * weekDay, so whoever fills the fields must keep them consistent.
 */
package com.evrenor.ipen.model.bean;

import com.evrenor.ipen.model.database.dao.DayDao;
import com.evrenor.ipen.utils.ObjectUtils;

/**
 * One day of the calendar grid: its date as yyyyMMdd, its weekday, and how the grid shows it.
 * DayDao keeps the same values in the user Realm.
 */
public class DateBean {

    private int year;
    private int month;
    private int day;
    /**
     * Because the year sits in the highest digits of the yyyyMMdd number, comparing two of these
     * ints orders days as the calendar does.
     */
    private int date;
    private int weekDay;
    private boolean isNowDate;
    private boolean isCurrentMonthDate;
    private boolean isSelected;
    private boolean isWeekend;
    private boolean canChoose;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public boolean isNowDate() {
        return isNowDate;
    }

    public void setNowDate(boolean nowDate) {
        this.isNowDate = nowDate;
    }

    public boolean isCurrentMonthDate() {
        return isCurrentMonthDate;
    }

    public void setCurrentMonthDate(boolean currentMonthDate) {
        this.isCurrentMonthDate = currentMonthDate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public boolean isWeekend() {
        return isWeekend;
    }

    public void setWeekend(boolean weekend) {
        this.isWeekend = weekend;
    }

    public boolean isCanChoose() {
        return canChoose;
    }

    public void setCanChoose(boolean canChoose) {
        this.canChoose = canChoose;
    }

    /**
     * Takes every value from the dao. An empty dao changes nothing.
     */
    public void copyDate(DayDao dao) {
        // When this check finds the dao empty, the method returns before any setter runs, so the
        // bean keeps all its old values.
        if (ObjectUtils.isEmpty(dao)) {
            return;
        }
        setYear(dao.getYear());
        setMonth(dao.getMonth());
        setDay(dao.getDay());
        setDate(dao.getDate());
        setWeekDay(dao.getWeekDay());

        // The display flags are copied as well, so the bean takes on the dao's today,
        // current-month, selection, weekend and choosability marks along with its date.
        setNowDate(dao.isNowDate());
        setCurrentMonthDate(dao.isCurrentMonthDate());
        setSelected(dao.isSelected());
        setWeekend(dao.isWeekend());
        setCanChoose(dao.isCanChoose());
    }
}
