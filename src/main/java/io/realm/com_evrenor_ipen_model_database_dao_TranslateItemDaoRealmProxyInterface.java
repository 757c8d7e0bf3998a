package io.realm;

/**
 * The accessors of TranslateItemDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_TranslateItemDaoRealmProxyInterface {
    public String realmGet$author();
    /**
     * id and babyId are long columns, and bookCategory and resourceType are ints. coverImage and
     * thumbnailUrl are separate String columns, and either may be null.
     */
    public long realmGet$babyId();
    public int realmGet$bookCategory();
    public String realmGet$coverImage();
    public long realmGet$id();
    public String realmGet$name();
    public int realmGet$resourceType();
    public String realmGet$thumbnailUrl();
    public void realmSet$author(String value);
    public void realmSet$babyId(long value);
    public void realmSet$bookCategory(int value);
    public void realmSet$coverImage(String value);
    public void realmSet$id(long value);
    public void realmSet$name(String value);
    public void realmSet$resourceType(int value);
    public void realmSet$thumbnailUrl(String value);
}
