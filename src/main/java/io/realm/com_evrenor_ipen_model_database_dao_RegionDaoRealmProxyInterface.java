package io.realm;

/**
 * The accessors of RegionDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_RegionDaoRealmProxyInterface {
    /**
     * The only column is title. ReadBooksDao links to this object through its region.
     */
    public String realmGet$title();
    public void realmSet$title(String value);
}
