/*
 * Describes one quiz question result for a packet: word, voice reference, score and an int level.
 * It also holds display-side values: the playing flag, an ordering number, the book name, correct
 * and total answer counts, and an accuracy figure. It travels between components as a Parcelable
 * covering all eleven fields. copy fills only the part that comes from a QuizDifficultDao.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.QuizDifficultDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class QuizDifficultBean implements Parcelable {

    private int packet_id;
    private String voice;
    private String word;
    private int score;
    private int level;
    /**
     * 是否播放中
     */
    private boolean isPlay;
    /**
     * 答案排序
     */
    private int questionId;
    /**
     * 绘本名称
     */
    private String name;
    /**
     * 答对
     */
    private int answer_right;
    /**
     * 答题数
     */
    private int answer_count;

    /**
     * Stored exactly as passed to setAccuracy. Nothing in this class computes it from answer_right
     * and answer_count, so it stays in step with them only if the caller sets both.
     */
    private float accuracy;

    public QuizDifficultBean() {

    }

    /**
     * Reads the eleven fields in the same order writeToParcel writes them. isPlay arrives as a
     * single byte, where any nonzero value means true, so the playing flag does survive parceling
     * in this bean.
     */
    protected QuizDifficultBean(Parcel in) {
        packet_id = in.readInt();
        voice = in.readString();
        word = in.readString();
        score = in.readInt();
        level = in.readInt();
        isPlay = in.readByte() != 0;
        questionId = in.readInt();
        name = in.readString();
        answer_right = in.readInt();
        answer_count = in.readInt();
        accuracy = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.packet_id);
        dest.writeString(this.voice);
        dest.writeString(this.word);
        dest.writeInt(this.score);
        dest.writeInt(this.level);
        dest.writeByte((byte) (this.isPlay ? 1 : 0));
        dest.writeInt(this.questionId);
        dest.writeString(this.name);
        dest.writeInt(this.answer_right);
        dest.writeInt(this.answer_count);
        dest.writeFloat(this.accuracy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuizDifficultBean> CREATOR = new Creator<QuizDifficultBean>() {
        @Override
        public QuizDifficultBean createFromParcel(Parcel in) {
            return new QuizDifficultBean(in);
        }

        @Override
        public QuizDifficultBean[] newArray(int size) {
            return new QuizDifficultBean[size];
        }
    };

    public int getPacket_id() {
        return packet_id;
    }

    public void setPacket_id(int packet_id) {
        this.packet_id = packet_id;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * level is an int here and is filled from dao.getLevel() in copy. The follow-read bean keeps
     * its level as a String instead.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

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

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * Sets only packet_id, voice, word, score and level from the dao. isPlay, questionId, name,
     * answer_right, answer_count and accuracy keep whatever they held, so a reused bean can carry
     * earlier values in those fields. An empty dao, per ObjectUtils.isEmpty, leaves everything
     * unchanged.
     */
    public void copy(QuizDifficultDao dao) {
        if (ObjectUtils.isEmpty(dao)) return;
        setPacket_id(dao.getPacket_id());
        setVoice(dao.getVoice());
        setWord(dao.getWord());
        setScore(dao.getScore());
        setLevel(dao.getLevel());
    }
}
