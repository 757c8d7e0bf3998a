package io.realm;

/**
 * The accessors of FavoritePacketDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_FavoritePacketDaoRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$packet_id();
    public void realmSet$packet_id(int value);
    /**
     * percent is a float; the model field must stay float for these accessors to match.
     */
    public float realmGet$percent();
    public void realmSet$percent(float value);
    public int realmGet$play_count();
    public void realmSet$play_count(int value);
}
