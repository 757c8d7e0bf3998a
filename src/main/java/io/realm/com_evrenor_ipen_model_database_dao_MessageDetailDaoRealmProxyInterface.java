package io.realm;

/**
 * The accessors of MessageDetailDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_MessageDetailDaoRealmProxyInterface {
    /**
     * Each realmGet$/realmSet$ pair stands for one persisted column, and the name after the dollar
     * sign is the column's name. Renaming or retyping one changes the stored schema.
     */
    public String realmGet$content();
    public long realmGet$createAt();
    public String realmGet$fromMiUid();
    public long realmGet$id();
    public boolean realmGet$isRead();
    public String realmGet$title();
    public String realmGet$toMiUid();
    public int realmGet$type();
    public void realmSet$content(String value);
    public void realmSet$createAt(long value);
    public void realmSet$fromMiUid(String value);
    public void realmSet$id(long value);
    public void realmSet$isRead(boolean value);
    public void realmSet$title(String value);
    public void realmSet$toMiUid(String value);
    public void realmSet$type(int value);
}
