/*
 * Represents one follow-read item for a packet (a word, a voice reference, a score, the packet id
 * and a level string). It can cross component boundaries as a Parcelable and be filled from a
 * PacketsReadFollowDao through copy. The isPlay flag is screen-side state that lives only on this
 * bean.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.PacketsReadFollowDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class PacketsReadFollowBean implements Parcelable{

    private String word;
    private String voice;
    private int score;
    private int packet_id;
    private String level;

    /**
     * isPlay is not written to or read from the parcel, and copy does not set it. A bean rebuilt
     * from a parcel, or a new bean filled by copy, therefore starts with isPlay false.
     */
    private boolean isPlay;

    public PacketsReadFollowBean() {

    }

    /**
     * Field order here must match writeToParcel: string, string, int, int, string.
     */
    protected PacketsReadFollowBean(Parcel in) {
        word = in.readString();
        voice = in.readString();
        score = in.readInt();
        packet_id = in.readInt();
        level = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.word);
        dest.writeString(this.voice);
        dest.writeInt(this.score);
        dest.writeInt(this.packet_id);
        dest.writeString(this.level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PacketsReadFollowBean> CREATOR = new Creator<PacketsReadFollowBean>() {
        @Override
        public PacketsReadFollowBean createFromParcel(Parcel in) {
            return new PacketsReadFollowBean(in);
        }

        @Override
        public PacketsReadFollowBean[] newArray(int size) {
            return new PacketsReadFollowBean[size];
        }
    };

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPacket_id() {
        return packet_id;
    }

    public void setPacket_id(int packet_id) {
        this.packet_id = packet_id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    /**
     * Copies the five persisted fields from the dao and leaves isPlay alone. An empty dao, as
     * judged by ObjectUtils.isEmpty, changes nothing.
     */
    public void copy(PacketsReadFollowDao dao) {
        if (ObjectUtils.isEmpty(dao)) return;
        setWord(dao.getWord());
        setVoice(dao.getVoice());
        setScore(dao.getScore());
        setPacket_id(dao.getPacket_id());
        setLevel(dao.getLevel());
    }
}
