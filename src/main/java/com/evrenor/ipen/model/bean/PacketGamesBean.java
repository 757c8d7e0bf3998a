/*
 * Carries one game record made of a name, an int answer and a long play time. It can be parcelled
 * for Android and can be loaded from a PacketGamesDao through copyDao.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.PacketGamesDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class PacketGamesBean implements Parcelable{

    private String name;
    private int answer;
    private long play_time;

    public PacketGamesBean() {}

    /**
     * Reads the string, the int and then the long, in writeToParcel's order. Reading the long
     * before the int would consume the wrong bytes and corrupt both values.
     */
    protected PacketGamesBean(Parcel in) {
        name = in.readString();
        answer = in.readInt();
        play_time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(answer);
        dest.writeLong(play_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PacketGamesBean> CREATOR = new Creator<PacketGamesBean>() {
        @Override
        public PacketGamesBean createFromParcel(Parcel in) {
            return new PacketGamesBean(in);
        }

        @Override
        public PacketGamesBean[] newArray(int size) {
            return new PacketGamesBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public long getPlay_time() {
        return play_time;
    }

    public void setPlay_time(long play_time) {
        this.play_time = play_time;
    }

    /**
     * Copies the three values from the dao through the setters. When ObjectUtils.isEmpty reports
     * the dao as empty, it returns early and leaves the bean as it was, which is null, 0 and 0 on
     * a fresh instance.
     */
    public void copyDao(PacketGamesDao dao){
        if (ObjectUtils.isEmpty(dao)) return;
        setName(dao.getName());
        setAnswer(dao.getAnswer());
        setPlay_time(dao.getPlay_time());
    }
}
