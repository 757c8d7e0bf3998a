/*
 * Gives a calendar day, the element type of CalendarDao's days list, its Realm accessors; here
 * each getter sits beside its setter rather than all getters coming first.
 */
package io.realm;

/**
 * The accessors of DayDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_DayDaoRealmProxyInterface {
    public int realmGet$year();
    public void realmSet$year(int value);
    public int realmGet$month();
    public void realmSet$month(int value);
    public int realmGet$day();
    public void realmSet$day(int value);
    public int realmGet$date();
    public void realmSet$date(int value);
    public int realmGet$weekDay();
    public void realmSet$weekDay(int value);
    /**
     * Boolean accessors keep the field name with its is prefix, realmGet$isNowDate rather than a
     * bean-style name, so renaming the field renames both methods and the stored column.
     */
    public boolean realmGet$isNowDate();
    public void realmSet$isNowDate(boolean value);
    public boolean realmGet$isCurrentMonthDate();
    public void realmSet$isCurrentMonthDate(boolean value);
    public boolean realmGet$isSelected();
    public void realmSet$isSelected(boolean value);
    public boolean realmGet$isWeekend();
    public void realmSet$isWeekend(boolean value);
    public boolean realmGet$canChoose();
    public void realmSet$canChoose(boolean value);
}
