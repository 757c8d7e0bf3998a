package io.realm;

/**
 * The accessors of LearnTimeDetailDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_LearnTimeDetailDaoRealmProxyInterface {
    /**
     * day is a long while duration is an int, as in the model.
     */
    public long realmGet$day();
    public int realmGet$duration();
    public void realmSet$day(long value);
    public void realmSet$duration(int value);
}
