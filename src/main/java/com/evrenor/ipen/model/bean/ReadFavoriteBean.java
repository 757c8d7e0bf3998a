/*
 * Carries a favorite course's name, play count and percent between components as a Parcelable, and
 * fills those three fields from a ReadFavoriteDao through copy. The Parcel constructor must read
 * in the order writeToParcel writes: String, int, int.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.ReadFavoriteDao;
import com.evrenor.ipen.utils.ObjectUtils;

/**
 * 最喜欢的课程
 */

public class ReadFavoriteBean implements Parcelable {

    private String name;
    private int play_count;
    private int percent;



    /**
     * Mirrors writeToParcel exactly. Because play_count and percent are both ints, swapping them
     * on one side would not fail but would silently exchange their values.
     */
    protected ReadFavoriteBean(Parcel in) {
        name = in.readString();
        play_count = in.readInt();
        percent = in.readInt();
    }



    public ReadFavoriteBean() {}



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(play_count);
        dest.writeInt(percent);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The framework calls this to rebuild beans from a Parcel through the protected constructor.
     */
    public static final Creator<ReadFavoriteBean> CREATOR = new Creator<ReadFavoriteBean>() {
        @Override
        public ReadFavoriteBean createFromParcel(Parcel in) {
            return new ReadFavoriteBean(in);
        }

        @Override
        public ReadFavoriteBean[] newArray(int size) {
            return new ReadFavoriteBean[size];
        }
    };

    /**
     * 复制
     * @param readFavoriteDao
     */
    public void copy(ReadFavoriteDao readFavoriteDao) {
        // If ObjectUtils.isEmpty reports the DAO empty, all three fields stay unchanged.
        if (ObjectUtils.isEmpty(readFavoriteDao)) {
            return;
        }

        setName(readFavoriteDao.getName());
        setPlay_count(readFavoriteDao.getPlay_count());
        setPercent(readFavoriteDao.getPercent());
    }
}
