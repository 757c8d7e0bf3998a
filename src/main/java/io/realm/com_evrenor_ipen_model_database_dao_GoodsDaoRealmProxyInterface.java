/*
 * Realm accessors for a goods record, the type listed in ReadBooksDao's commodities. Once Realm's
 * transformer rewrites the model, its field reads and writes go through these methods. Changing a
 * field's name or type changes the schema, which Realm rejects for an existing file unless a
 * migration is given.
 */
package io.realm;

/**
 * The accessors of GoodsDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_GoodsDaoRealmProxyInterface {
    public String realmGet$content();
    public int realmGet$currentPrice();
    public String realmGet$descUrl();
    public String realmGet$description();
    public int realmGet$id();
    public int realmGet$isNew();
    public int realmGet$packetId();
    /**
     * Three separate picture URL columns, one per size, each read and set on its own.
     */
    public String realmGet$picUrlBig();
    public String realmGet$picUrlMedium();
    public String realmGet$picUrlSmall();
    public int realmGet$price();
    public long realmGet$releaseAt();
    public String realmGet$title();
    public int realmGet$type();
    public void realmSet$content(String value);
    public void realmSet$currentPrice(int value);
    public void realmSet$descUrl(String value);
    public void realmSet$description(String value);
    public void realmSet$id(int value);
    public void realmSet$isNew(int value);
    public void realmSet$packetId(int value);
    public void realmSet$picUrlBig(String value);
    public void realmSet$picUrlMedium(String value);
    public void realmSet$picUrlSmall(String value);
    public void realmSet$price(int value);
    public void realmSet$releaseAt(long value);
    public void realmSet$title(String value);
    public void realmSet$type(int value);
}
