/*
 * Realm accessors for a welfare entry, ten getter and setter pairs: text and URL columns, an int
 * id, the createAt and modifyAt longs and an isRead flag.
 */
package io.realm;

/**
 * The accessors of WelfareDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_WelfareDaoRealmProxyInterface {
    public String realmGet$bindHardware();
    public long realmGet$createAt();
    public String realmGet$description();
    public String realmGet$iconUrl();
    public int realmGet$id();
    /**
     * isRead is a boolean column, so it holds true or false and never null, unlike the String
     * columns beside it.
     */
    public boolean realmGet$isRead();
    public long realmGet$modifyAt();
    public String realmGet$name();
    public String realmGet$redirectType();
    public String realmGet$redirectUrl();
    public void realmSet$bindHardware(String value);
    public void realmSet$createAt(long value);
    public void realmSet$description(String value);
    public void realmSet$iconUrl(String value);
    public void realmSet$id(int value);
    public void realmSet$isRead(boolean value);
    public void realmSet$modifyAt(long value);
    public void realmSet$name(String value);
    public void realmSet$redirectType(String value);
    public void realmSet$redirectUrl(String value);
}
