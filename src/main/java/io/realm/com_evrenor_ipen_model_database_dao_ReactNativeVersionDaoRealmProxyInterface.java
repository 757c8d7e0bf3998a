package io.realm;

/**
 * The accessors of ReactNativeVersionDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_ReactNativeVersionDaoRealmProxyInterface {
    public String realmGet$hash();
    /**
     * isForce is stored as an int, not a boolean, and versionCode as a String. Changing either
     * type changes the stored schema.
     */
    public int realmGet$isForce();
    public String realmGet$url();
    public String realmGet$versionCode();
    public void realmSet$hash(String value);
    public void realmSet$isForce(int value);
    public void realmSet$url(String value);
    public void realmSet$versionCode(String value);
}
