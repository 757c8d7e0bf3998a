package io.realm;

/**
 * The accessors of DifficultQuestionDao's persisted fields, as Realm's annotation processor declares them
 * for the model class to implement.
 */
public interface com_evrenor_ipen_model_database_dao_DifficultQuestionDaoRealmProxyInterface {
    public int realmGet$accuracy();
    public void realmSet$accuracy(int value);
    /**
     * Underscored names such as answer_count stay as the field names are; renaming the field
     * renames these accessors.
     */
    public int realmGet$answer_count();
    public void realmSet$answer_count(int value);
    public int realmGet$questionId();
    public void realmSet$questionId(int value);
    public int realmGet$answer_right();
    public void realmSet$answer_right(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$packet_id();
    public void realmSet$packet_id(int value);
}
