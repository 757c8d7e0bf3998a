package io.realm;

/**
 * The accessors of CalendarDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface {
    public int realmGet$curDate();
    public int realmGet$curMonth();
    public int realmGet$curYear();
    /**
     * The list holds DayDao objects, so DayDao must be a Realm model too. The setter takes the
     * same list type the getter returns.
     */
    public RealmList<com.evrenor.ipen.model.database.dao.DayDao> realmGet$days();
    public boolean realmGet$isSelected();
    public void realmSet$curDate(int value);
    public void realmSet$curMonth(int value);
    public void realmSet$curYear(int value);
    public void realmSet$days(RealmList<com.evrenor.ipen.model.database.dao.DayDao> value);
    public void realmSet$isSelected(boolean value);
}
