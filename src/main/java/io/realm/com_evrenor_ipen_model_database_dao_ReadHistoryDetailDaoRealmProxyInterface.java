package io.realm;

/**
 * The accessors of ReadHistoryDetailDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_ReadHistoryDetailDaoRealmProxyInterface {
    /**
     * day is a long and number an int, so neither column can hold null.
     */
    public long realmGet$day();
    public int realmGet$number();
    public void realmSet$day(long value);
    public void realmSet$number(int value);
}
