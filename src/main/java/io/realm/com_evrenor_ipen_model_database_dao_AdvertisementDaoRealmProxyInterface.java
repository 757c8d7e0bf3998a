package io.realm;

/**
 * The accessors of AdvertisementDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_AdvertisementDaoRealmProxyInterface {
    /**
     * Each getter and setter pair matches one persisted AdvertisementDao field by name and type;
     * changing a field there changes them here.
     */
    public String realmGet$action();
    public String realmGet$detail();
    public int realmGet$duration();
    public long realmGet$effectiveAt();
    public long realmGet$expireAt();
    public String realmGet$imgUrl();
    public int realmGet$sort();
    public String realmGet$title();
    public void realmSet$action(String value);
    public void realmSet$detail(String value);
    public void realmSet$duration(int value);
    public void realmSet$effectiveAt(long value);
    public void realmSet$expireAt(long value);
    public void realmSet$imgUrl(String value);
    public void realmSet$sort(int value);
    public void realmSet$title(String value);
}
