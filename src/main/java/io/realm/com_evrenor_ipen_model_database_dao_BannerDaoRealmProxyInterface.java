package io.realm;

/**
 * The accessors of BannerDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_BannerDaoRealmProxyInterface {
    /**
     * Each accessor pair matches one BannerDao field by name and type; a rename there renames it
     * here.
     */
    public String realmGet$descUrl();
    public String realmGet$description();
    public String realmGet$picUrl();
    public int realmGet$position();
    public String realmGet$title();
    public int realmGet$type();
    public void realmSet$descUrl(String value);
    public void realmSet$description(String value);
    public void realmSet$picUrl(String value);
    public void realmSet$position(int value);
    public void realmSet$title(String value);
    public void realmSet$type(int value);
}
