/*
 * Realm's bytecode transformer turns reads and writes of the model's fields into these realmGet$
 * and realmSet$ calls, and the generated proxy class implements them against the stored row, so
 * each method name must match its field exactly.
 */
package io.realm;

/**
 * The accessors of AppVersionDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_AppVersionDaoRealmProxyInterface {
    public String realmGet$appHash();
    public String realmGet$appVersion();
    public String realmGet$description();
    /**
     * isForce and packetType are int columns, not booleans, so they hold a number and can never be
     * null.
     */
    public int realmGet$isForce();
    public String realmGet$packHash();
    public long realmGet$packSize();
    public String realmGet$packUrl();
    public int realmGet$packetType();
    public int realmGet$versionCode();
    public void realmSet$appHash(String value);
    public void realmSet$appVersion(String value);
    public void realmSet$description(String value);
    public void realmSet$isForce(int value);
    public void realmSet$packHash(String value);
    public void realmSet$packSize(long value);
    public void realmSet$packUrl(String value);
    public void realmSet$packetType(int value);
    public void realmSet$versionCode(int value);
}
