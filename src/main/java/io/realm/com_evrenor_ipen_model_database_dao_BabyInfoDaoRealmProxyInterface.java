package io.realm;

/**
 * The accessors of BabyInfoDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_BabyInfoDaoRealmProxyInterface {
    /**
     * Each accessor pair matches one BabyInfoDao field by name and type; a rename there renames it
     * here.
     */
    public long realmGet$birthday();
    public String realmGet$deviceId();
    public String realmGet$headImg();
    public long realmGet$id();
    public String realmGet$nickname();
    public int realmGet$sex();
    public void realmSet$birthday(long value);
    public void realmSet$deviceId(String value);
    public void realmSet$headImg(String value);
    public void realmSet$id(long value);
    public void realmSet$nickname(String value);
    public void realmSet$sex(int value);
}
