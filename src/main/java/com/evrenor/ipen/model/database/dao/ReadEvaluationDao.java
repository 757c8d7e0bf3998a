/*
 * Keeps one evaluation record (packet id, voice, word, level and type) as a Realm model keyed by
 * its voice string, and as a Parcelable for passing between components. copy fills it from a
 * ReadEvaluationBean. Getters and setters delegate to realmGet$/realmSet$ accessors, which hold
 * the plain fields.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.ReadEvaluationBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evrenor_ipen_model_database_dao_ReadEvaluationDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ReadEvaluationDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_ReadEvaluationDaoRealmProxyInterface {

    private int packet_id;
    /**
     * Realm primary key, so stored records are told apart by voice and each saved object needs a
     * distinct voice value.
     */
    @PrimaryKey
    private String voice;
    private String word;
    private int level;
    private int type;

    /**
     * Proxy instances get their Realm object context injected here; a plain instance does nothing
     * extra.
     */
    public ReadEvaluationDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads in the order int, string, string, int, int, which matches writeToParcel field for
     * field.
     */
    protected ReadEvaluationDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setPacket_id(in.readInt());
        setVoice(in.readString());
        setWord(in.readString());
        setLevel(in.readInt());
        setType(in.readInt());
    }

    /**
     * Lets Android recreate instances from a Parcel through the protected constructor.
     */
    public static final Creator<ReadEvaluationDao> CREATOR = new Creator<ReadEvaluationDao>() {
        @Override
        public ReadEvaluationDao createFromParcel(Parcel in) {
            return new ReadEvaluationDao(in);
        }

        @Override
        public ReadEvaluationDao[] newArray(int size) {
            return new ReadEvaluationDao[size];
        }
    };

    public int getPacket_id() {
        return realmGet$packet_id();
    }

    public void setPacket_id(int packet_id) {
        realmSet$packet_id(packet_id);
    }

    public String getVoice() {
        return realmGet$voice();
    }

    public void setVoice(String voice) {
        realmSet$voice(voice);
    }

    public String getWord() {
        return realmGet$word();
    }

    public void setWord(String word) {
        realmSet$word(word);
    }

    public int getLevel() {
        return realmGet$level();
    }

    public void setLevel(int level) {
        realmSet$level(level);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    /**
     * Overwrites all five values, including the primary-key voice. If ObjectUtils.isEmpty reports
     * the bean empty, nothing changes.
     */
    public void copy(ReadEvaluationBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }

        setPacket_id(bean.getPacket_id());
        setVoice(bean.getVoice());
        setWord(bean.getWord());
        setLevel(bean.getLevel());
        setType(bean.getType());
    }

    /**
     * Returns 0 because the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added to the class must be written here and read in the Parcel constructor at the
     * same position, or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$packet_id());
        dest.writeString(realmGet$voice());
        dest.writeString(realmGet$word());
        dest.writeInt(realmGet$level());
        dest.writeInt(realmGet$type());
    }

    /**
     * These overridable accessors are the single place the fields are read or assigned.
     */
    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public int realmGet$packet_id() {
        return packet_id;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$voice() {
        return voice;
    }

    @Override
    public String realmGet$word() {
        return word;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public void realmSet$packet_id(int packet_id) {
        this.packet_id = packet_id;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$voice(String voice) {
        this.voice = voice;
    }

    @Override
    public void realmSet$word(String word) {
        this.word = word;
    }

}
