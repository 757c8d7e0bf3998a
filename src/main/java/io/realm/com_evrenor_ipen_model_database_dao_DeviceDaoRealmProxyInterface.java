package io.realm;

/**
 * The accessors of DeviceDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_DeviceDaoRealmProxyInterface {
    /**
     * Each accessor pair matches one DeviceDao field by name and type; a rename there renames it
     * here.
     */
    public int realmGet$deviceType();
    public void realmSet$deviceType(int value);
    public String realmGet$deviceId();
    public void realmSet$deviceId(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public long realmGet$babyId();
    public void realmSet$babyId(long value);
    public String realmGet$mac();
    public void realmSet$mac(String value);
}
