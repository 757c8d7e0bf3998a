package io.realm;

/**
 * The accessors of PacketGamesDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_PacketGamesDaoRealmProxyInterface {
    /**
     * name is a String column and can hold null. answer and play_time are Java primitives, so
     * their columns cannot.
     */
    public int realmGet$answer();
    public String realmGet$name();
    public long realmGet$play_time();
    public void realmSet$answer(int value);
    public void realmSet$name(String value);
    public void realmSet$play_time(long value);
}
