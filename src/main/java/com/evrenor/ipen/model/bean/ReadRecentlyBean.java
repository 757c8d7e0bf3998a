/*
 * Describes a recently studied packet: name, description, play count, recent study time, packet
 * id, preset flag, icon URL and category. The bean passes through a Parcel and can be filled from
 * a ReadRecentlyDao. All eight fields travel in a fixed order of String, String, four ints,
 * String, int, and the Parcel constructor and writeToParcel must keep that order in step. copy
 * transfers all eight fields, so after a successful call the bean mirrors its DAO.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.ReadRecentlyDao;
import com.evrenor.ipen.utils.ObjectUtils;

/**
 * 最近学习
 */

public class ReadRecentlyBean implements Parcelable {

    private String name;
    private String desc;
    private int play_count;
    private int recent_study_time;
    private int packet_id;
    /**
     * Kept as an int rather than a boolean, and parcelled with writeInt and readInt.
     */
    private int is_preset;
    private String icon_url;
    /**
     * Defaults to 0 for beans made with the no-arg constructor. The Parcel constructor and copy
     * both overwrite it.
     */
    private int category = 0;


    /**
     * Reads in the same order writeToParcel writes. Four ints sit next to each other, so a swap
     * here would not fail but would silently put, for example, packet_id into recent_study_time.
     */
    protected ReadRecentlyBean(Parcel in) {
        name = in.readString();
        desc = in.readString();
        play_count = in.readInt();
        recent_study_time = in.readInt();
        packet_id = in.readInt();
        is_preset = in.readInt();
        icon_url = in.readString();
        category = in.readInt();
    }

    public ReadRecentlyBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public int getRecent_study_time() {
        return recent_study_time;
    }

    public void setRecent_study_time(int recent_study_time) {
        this.recent_study_time = recent_study_time;
    }

    public int getPacket_id() {
        return packet_id;
    }

    public void setPacket_id(int packet_id) {
        this.packet_id = packet_id;
    }

    public int getIs_preset() {
        return is_preset;
    }

    public void setIs_preset(int is_preset) {
        this.is_preset = is_preset;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeInt(play_count);
        dest.writeInt(recent_study_time);
        dest.writeInt(packet_id);
        dest.writeInt(is_preset);
        dest.writeString(icon_url);
        dest.writeInt(category);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The framework uses this to recreate beans through the protected Parcel constructor.
     */
    public static final Creator<ReadRecentlyBean> CREATOR = new Creator<ReadRecentlyBean>() {
        @Override
        public ReadRecentlyBean createFromParcel(Parcel in) {
            return new ReadRecentlyBean(in);
        }

        @Override
        public ReadRecentlyBean[] newArray(int size) {
            return new ReadRecentlyBean[size];
        }
    };

    /**
     * 复制
     * @param readRecentlyDao
     */
    public void copy(ReadRecentlyDao readRecentlyDao){
        // When the DAO is reported empty, copy returns and every field, including category, keeps
        // its value.
        if(ObjectUtils.isEmpty(readRecentlyDao)){
            return ;
        }

        // Every field is copied, including category, which replaces the default 0.
        setName(readRecentlyDao.getName());
        setDesc(readRecentlyDao.getDesc());
        setPlay_count(readRecentlyDao.getPlay_count());
        setRecent_study_time(readRecentlyDao.getRecent_study_time());
        setPacket_id(readRecentlyDao.getPacket_id());
        setIs_preset(readRecentlyDao.getIs_preset());
        setIcon_url(readRecentlyDao.getIcon_url());
        setCategory(readRecentlyDao.getCategory());
    }
}
