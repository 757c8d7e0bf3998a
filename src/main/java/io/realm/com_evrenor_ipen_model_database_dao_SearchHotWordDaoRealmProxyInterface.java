package io.realm;

/**
 * The accessors of SearchHotWordDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_SearchHotWordDaoRealmProxyInterface {
    /**
     * count is an int column stored with each hotWord.
     */
    public int realmGet$count();
    public String realmGet$hotWord();
    public void realmSet$count(int value);
    public void realmSet$hotWord(String value);
}
