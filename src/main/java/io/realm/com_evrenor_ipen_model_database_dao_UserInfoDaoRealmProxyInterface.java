/*
 * Realm accessors for a user record, fifteen getter and setter pairs, one per persisted field.
 * Realm's generated proxy implements them, so a managed object reads and writes its row directly,
 * while an unmanaged one keeps plain field values.
 */
package io.realm;

/**
 * The accessors of UserInfoDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_UserInfoDaoRealmProxyInterface {
    public String realmGet$city();
    public String realmGet$country();
    public String realmGet$email();
    public String realmGet$headImg();
    /**
     * id is an int column kept apart from the String userId, localId, openId, weixinId and
     * xiaomiId columns, so setting one leaves the others as they were.
     */
    public int realmGet$id();
    public String realmGet$localId();
    public String realmGet$mobile();
    public String realmGet$nickname();
    public String realmGet$openId();
    public String realmGet$province();
    public int realmGet$sex();
    public String realmGet$userId();
    public int realmGet$userType();
    public String realmGet$weixinId();
    public String realmGet$xiaomiId();
    public void realmSet$city(String value);
    public void realmSet$country(String value);
    public void realmSet$email(String value);
    public void realmSet$headImg(String value);
    public void realmSet$id(int value);
    public void realmSet$localId(String value);
    public void realmSet$mobile(String value);
    public void realmSet$nickname(String value);
    public void realmSet$openId(String value);
    public void realmSet$province(String value);
    public void realmSet$sex(int value);
    public void realmSet$userId(String value);
    public void realmSet$userType(int value);
    public void realmSet$weixinId(String value);
    public void realmSet$xiaomiId(String value);
}
