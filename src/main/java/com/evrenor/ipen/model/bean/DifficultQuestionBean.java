/*
 * Represents the answer statistics for one question: id, name, right-answer count, total answer
 * count, packet id and accuracy. An instance is either filled from a DifficultQuestionDao row by
 * copy or rebuilt from a Parcel. copy moves every field through the setters, and the Parcel
 * constructor and writeToParcel keep the same six-field order.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.DifficultQuestionDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class DifficultQuestionBean implements Parcelable {
    private int questionId;
    private String name;
    private int answer_right;
    private int answer_count;
    private int packet_id;
    /**
     * Stored as given by copy or the setter; nothing in this class computes it from answer_right
     * and answer_count.
     */
    private int accuracy;

    public DifficultQuestionBean() {

    }

    protected DifficultQuestionBean(Parcel in) {
        questionId = in.readInt();
        name = in.readString();
        answer_right = in.readInt();
        answer_count = in.readInt();
        packet_id = in.readInt();
        accuracy = in.readInt();
    }

    public static final Creator<DifficultQuestionBean> CREATOR = new Creator<DifficultQuestionBean>() {
        @Override
        public DifficultQuestionBean createFromParcel(Parcel in) {
            return new DifficultQuestionBean(in);
        }

        @Override
        public DifficultQuestionBean[] newArray(int size) {
            return new DifficultQuestionBean[size];
        }
    };

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAnswer_right() {
        return answer_right;
    }

    public void setAnswer_right(int answer_right) {
        this.answer_right = answer_right;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    public int getPacket_id() {
        return packet_id;
    }

    public void setPacket_id(int packet_id) {
        this.packet_id = packet_id;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * 拷贝DifficultQuestionDao属性
     *
     * @param questionDao
     */
    public void copy(DifficultQuestionDao questionDao) {
        // When ObjectUtils.isEmpty reports the dao as empty, the bean keeps its current values
        // instead of being cleared.
        if (ObjectUtils.isEmpty(questionDao)) {
            return;
        }

        // Overwrites all six fields, so a bean reused across rows holds only the latest dao's
        // values; a new field must be added here as well as to both Parcel methods.
        setQuestionId(questionDao.getQuestionId());
        setName(questionDao.getName());
        setAnswer_right(questionDao.getAnswer_right());
        setAnswer_count(questionDao.getAnswer_count());
        setPacket_id(questionDao.getPacket_id());
        setAccuracy(questionDao.getAccuracy());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same order as the Parcel constructor: an int, a string, then four ints.
        dest.writeInt(questionId);
        dest.writeString(name);
        dest.writeInt(answer_right);
        dest.writeInt(answer_count);
        dest.writeInt(packet_id);
        dest.writeInt(accuracy);
    }
}
