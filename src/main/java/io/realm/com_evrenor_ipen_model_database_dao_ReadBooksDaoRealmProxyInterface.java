package io.realm;

/**
 * The accessors of ReadBooksDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_ReadBooksDaoRealmProxyInterface {
    /**
     * commodities holds a list of linked GoodsDao rows and region links to one RegionDao. total is
     * a separate column from the list.
     */
    public RealmList<com.evrenor.ipen.model.database.dao.GoodsDao> realmGet$commodities();
    public com.evrenor.ipen.model.database.dao.RegionDao realmGet$region();
    public int realmGet$total();
    public void realmSet$commodities(RealmList<com.evrenor.ipen.model.database.dao.GoodsDao> value);
    public void realmSet$region(com.evrenor.ipen.model.database.dao.RegionDao value);
    public void realmSet$total(int value);
}
