/*
 * Realm accessors for a weekly summary record: counts and scores as plain columns, and three lists
 * linking to DifficultQuestionDao, FavoritePacketDao and QuizDifficultDao rows.
 */
package io.realm;

/**
 * The accessors of WeeklyDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface {
    public int realmGet$content_count();
    /**
     * The list accessors keep the field names exactly as spelled. On a managed object the getter
     * returns a live RealmList, so adding to it writes to the database and needs an open write
     * transaction.
     */
    public RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao> realmGet$diffcult_question();
    public RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao> realmGet$favorite_packet();
    public int realmGet$game_count();
    public String realmGet$level();
    public int realmGet$online_time();
    public float realmGet$perform();
    public int realmGet$quiz_count();
    public RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao> realmGet$quiz_diffcult();
    public void realmSet$content_count(int value);
    public void realmSet$diffcult_question(RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao> value);
    public void realmSet$favorite_packet(RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao> value);
    public void realmSet$game_count(int value);
    public void realmSet$level(String value);
    public void realmSet$online_time(int value);
    public void realmSet$perform(float value);
    public void realmSet$quiz_count(int value);
    public void realmSet$quiz_diffcult(RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao> value);
}
