/*
 * Holds one follow-read evaluation entry (packet id, voice, word, level, play flag and type) and
 * moves it between Android components through a Parcel. It can also fill itself from a
 * ReadEvaluationDao through copy. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them, and CREATOR connects the two for the framework.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.ReadEvaluationDao;
import com.evrenor.ipen.utils.ObjectUtils;

/**
 * 跟读评测
 */

public class ReadEvaluationBean implements Parcelable {

    private int packet_id;
    private String voice;
    private String word;
    private int level;
    private boolean isPlay;
    private int type;


    public ReadEvaluationBean(){}


    /**
     * Sets every field at once, including isPlay, which copy never touches.
     */
    public ReadEvaluationBean(int packet_id, String voice, String word, int level, boolean isPlay,int type) {
        this.packet_id = packet_id;
        this.voice = voice;
        this.word = word;
        this.level = level;
        this.isPlay = isPlay;
        this.type = type;
    }

    /**
     * Reads in the order writeToParcel writes: int, String, String, int, byte, int. Changing one
     * side without the other shifts every later field into the wrong slot.
     */
    protected ReadEvaluationBean(Parcel in) {
        packet_id = in.readInt();
        voice = in.readString();
        word = in.readString();
        level = in.readInt();
        // The boolean travels as a single byte, so any nonzero byte reads back as true.
        isPlay = in.readByte() != 0;
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(packet_id);
        dest.writeString(voice);
        dest.writeString(word);
        dest.writeInt(level);
        dest.writeByte((byte) (isPlay ? 1 : 0));
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled form carries no file descriptors.
        return 0;
    }

    /**
     * The framework uses this to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<ReadEvaluationBean> CREATOR = new Creator<ReadEvaluationBean>() {
        @Override
        public ReadEvaluationBean createFromParcel(Parcel in) {
            return new ReadEvaluationBean(in);
        }

        @Override
        public ReadEvaluationBean[] newArray(int size) {
            return new ReadEvaluationBean[size];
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 拷贝数据
     * @param readEvaluationDao
     */
    public void copy(ReadEvaluationDao readEvaluationDao) {
        // When ObjectUtils.isEmpty reports the DAO empty, copy returns and every field keeps its
        // current value.
        if (ObjectUtils.isEmpty(readEvaluationDao)) {
            return;
        }

        // Five fields come from the DAO. isPlay is not copied, so it keeps whatever value it had
        // before the call, which is false for a bean made with the no-arg constructor.
        setPacket_id(readEvaluationDao.getPacket_id());
        setVoice(readEvaluationDao.getVoice());
        setWord(readEvaluationDao.getWord());
        setLevel(readEvaluationDao.getLevel());
        setType(readEvaluationDao.getType());
    }
}
