package io.realm;

/**
 * The accessors of ReadEvaluationDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_ReadEvaluationDaoRealmProxyInterface {
    public int realmGet$level();
    /**
     * packet_id, level and type are int columns and cannot be null. voice and word are String
     * columns, the only ones here that can.
     */
    public int realmGet$packet_id();
    public int realmGet$type();
    public String realmGet$voice();
    public String realmGet$word();
    public void realmSet$level(int value);
    public void realmSet$packet_id(int value);
    public void realmSet$type(int value);
    public void realmSet$voice(String value);
    public void realmSet$word(String value);
}
