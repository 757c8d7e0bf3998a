package io.realm;

/**
 * The accessors of ReadHistoryDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_ReadHistoryDaoRealmProxyInterface {
    /**
     * detail is a list of linked ReadHistoryDetailDao rows, each with a day and a number. total is
     * a separate column.
     */
    public RealmList<com.evrenor.ipen.model.database.dao.ReadHistoryDetailDao> realmGet$detail();
    public int realmGet$total();
    public void realmSet$detail(RealmList<com.evrenor.ipen.model.database.dao.ReadHistoryDetailDao> value);
    public void realmSet$total(int value);
}
