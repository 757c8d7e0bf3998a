package io.realm;

/**
 * The accessors of ReadFollowDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_ReadFollowDaoRealmProxyInterface {
    /**
     * avg_score is an int column, so a score with a fractional part cannot be stored exactly.
     */
    public int realmGet$avg_score();
    public long realmGet$day();
    public int realmGet$quiz_count();
    public void realmSet$avg_score(int value);
    public void realmSet$day(long value);
    public void realmSet$quiz_count(int value);
}
