package io.realm;

/**
 * The accessors of ReadFavoriteDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_ReadFavoriteDaoRealmProxyInterface {
    public String realmGet$name();
    /**
     * percent is a plain int column, with no range that the schema itself enforces.
     */
    public int realmGet$percent();
    public int realmGet$play_count();
    public void realmSet$name(String value);
    public void realmSet$percent(int value);
    public void realmSet$play_count(int value);
}
