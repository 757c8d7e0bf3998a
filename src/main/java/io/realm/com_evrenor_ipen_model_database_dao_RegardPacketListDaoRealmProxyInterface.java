package io.realm;

/**
 * The accessors of RegardPacketListDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_RegardPacketListDaoRealmProxyInterface {
    /**
     * Both colours are String columns, not colour ints. This id is an int, unlike the long ids of
     * MessageDetailDao and TranslateItemDao.
     */
    public String realmGet$background_color();
    public String realmGet$card_color();
    public String realmGet$description();
    public int realmGet$display_type();
    public int realmGet$id();
    public String realmGet$name();
    public String realmGet$picture();
    public void realmSet$background_color(String value);
    public void realmSet$card_color(String value);
    public void realmSet$description(String value);
    public void realmSet$display_type(int value);
    public void realmSet$id(int value);
    public void realmSet$name(String value);
    public void realmSet$picture(String value);
}
