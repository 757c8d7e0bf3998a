/*
 * Holds a question record of five ints and one string (questionId, name, answer_right,
 * answer_count, packet_id and accuracy) as a Realm model that can also be parcelled. Data comes in
 * through copy from a DifficultQuestionBean or through the Parcel constructor, and goes out
 * through writeToParcel. Every public accessor goes through a realmGet$/realmSet$ pair, which lets
 * a Realm proxy subclass serve stored values instead of the plain fields.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.DifficultQuestionBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_DifficultQuestionDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DifficultQuestionDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_DifficultQuestionDaoRealmProxyInterface {

    /**
     * The declaration order of these fields differs from the parcel order used below. Only the
     * order shared by writeToParcel and the Parcel constructor matters for parcelling.
     */
    private int accuracy;
    private int answer_count;
    private int questionId;
    private int answer_right;
    private String name;
    private int packet_id;

    /**
     * Realm's no-argument constructor. It injects the proxy context only when the instance is a
     * proxy; otherwise the ints are 0 and name is null.
     */
    public DifficultQuestionDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads questionId, name, answer_right, answer_count, packet_id and accuracy, which is the
     * writeToParcel order and not the field declaration order. For example, reading accuracy first
     * would hand it the questionId value without any error.
     */
    protected DifficultQuestionDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$questionId(in.readInt());
        realmSet$name(in.readString());
        realmSet$answer_right(in.readInt());
        realmSet$answer_count(in.readInt());
        realmSet$packet_id(in.readInt());
        realmSet$accuracy(in.readInt());
    }

    /**
     * Static factory that Android finds by the name CREATOR to rebuild DifficultQuestionDao
     * instances and arrays from a Parcel.
     */
    public static final Creator<DifficultQuestionDao> CREATOR = new Creator<DifficultQuestionDao>() {
        @Override
        public DifficultQuestionDao createFromParcel(Parcel in) {
            return new DifficultQuestionDao(in);
        }

        @Override
        public DifficultQuestionDao[] newArray(int size) {
            return new DifficultQuestionDao[size];
        }
    };

    public int getQuestionId() {
        return realmGet$questionId();
    }

    public void setQuestionId(int questionId) {
        realmSet$questionId(questionId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getAnswer_right() {
        return realmGet$answer_right();
    }

    public void setAnswer_right(int answer_right) {
        realmSet$answer_right(answer_right);
    }

    public int getAnswer_count() {
        return realmGet$answer_count();
    }

    public void setAnswer_count(int answer_count) {
        realmSet$answer_count(answer_count);
    }

    public int getPacket_id() {
        return realmGet$packet_id();
    }

    public void setPacket_id(int packet_id) {
        realmSet$packet_id(packet_id);
    }

    /**
     * Returns the stored accuracy value as it is. Nothing in this class derives it from
     * answer_right or answer_count.
     */
    public int getAccuracy() {
        return realmGet$accuracy();
    }

    public void setAccuracy(int accuracy) {
        realmSet$accuracy(accuracy);
    }

    /**
     * Zero means the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order that the Parcel constructor reads back one for one. A new field has to be
        // appended in both places at the same position.
        dest.writeInt(realmGet$questionId());
        dest.writeString(realmGet$name());
        dest.writeInt(realmGet$answer_right());
        dest.writeInt(realmGet$answer_count());
        dest.writeInt(realmGet$packet_id());
        dest.writeInt(realmGet$accuracy());
    }

    /**
     * Copies all six values from the bean through the public setters, taking accuracy as given
     * rather than recomputing it here. When ObjectUtils.isEmpty reports the bean as empty, the
     * method returns and leaves every existing value as it was.
     */
    public void copy(DifficultQuestionBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        setQuestionId(bean.getQuestionId());
        setName(bean.getName());
        setAnswer_right(bean.getAnswer_right());
        setAnswer_count(bean.getAnswer_count());
        setPacket_id(bean.getPacket_id());
        setAccuracy(bean.getAccuracy());
    }

    /**
     * Field-backed accessors required by the Realm proxy interface. A proxy subclass can override
     * each pair to use stored data.
     */
    @Override
    public int realmGet$accuracy() {
        return accuracy;
    }

    @Override
    public void realmSet$accuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public int realmGet$answer_count() {
        return answer_count;
    }

    @Override
    public void realmSet$answer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    @Override
    public int realmGet$questionId() {
        return questionId;
    }

    @Override
    public void realmSet$questionId(int questionId) {
        this.questionId = questionId;
    }

    @Override
    public int realmGet$answer_right() {
        return answer_right;
    }

    @Override
    public void realmSet$answer_right(int answer_right) {
        this.answer_right = answer_right;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public int realmGet$packet_id() {
        return packet_id;
    }

    @Override
    public void realmSet$packet_id(int packet_id) {
        this.packet_id = packet_id;
    }
}
