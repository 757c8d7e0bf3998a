package io.realm;

/**
 * The accessors of LearnTimeCycleDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_LearnTimeCycleDaoRealmProxyInterface {
    /**
     * Accessors match LearnTimeCycleDao's online_time and period fields by name and type.
     */
    public int realmGet$online_time();
    public String realmGet$period();
    public void realmSet$online_time(int value);
    public void realmSet$period(String value);
}
