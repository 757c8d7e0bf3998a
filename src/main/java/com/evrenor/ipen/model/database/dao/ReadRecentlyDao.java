/*
 * Holds one recently read packet as a Realm row keyed by packet id, and carries the same eight
 * fields across Android parcels. Data arrives from a ReadRecentlyBean through copy, which
 * overwrites every field at once, and leaves through the getters or writeToParcel. The parcel
 * constructor and writeToParcel must keep one shared field order, because a parcel stores values
 * by position and not by name.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.ReadRecentlyBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ReadRecentlyDao implements Parcelable, RealmModel {

    private String name;
    private String desc;
    private int play_count;
    private int recent_study_time;
    /**
     * Realm uses packet_id as the primary key, so each stored row must have a distinct value; copy
     * replaces it with the bean's id.
     */
    @PrimaryKey
    private int packet_id;
    private int is_preset;
    private String icon_url;
    /**
     * Starts at 0 for objects built with the no-argument constructor; the parcel constructor and
     * copy both replace it.
     */
    private int category = 0;

    /**
     * Realm needs a no-argument constructor to build objects.
     */
    public ReadRecentlyDao(){}

    /**
     * Reads fields in the exact order writeToParcel wrote them. Values are taken by position, so
     * swapping the name and desc reads would put the written name into desc.
     */
    protected ReadRecentlyDao(Parcel in) {
        this.name = in.readString();
        this.desc = in.readString();
        this.play_count = in.readInt();
        this.recent_study_time = in.readInt();
        this.packet_id = in.readInt();
        this.is_preset = in.readInt();
        this.icon_url = in.readString();
        this.category = in.readInt();
    }

    public static final Creator<ReadRecentlyDao> CREATOR = new Creator<ReadRecentlyDao>() {
        @Override
        public ReadRecentlyDao createFromParcel(Parcel in) {
            return new ReadRecentlyDao(in);
        }

        @Override
        public ReadRecentlyDao[] newArray(int size) {
            return new ReadRecentlyDao[size];
        }
    };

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
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding or reordering a field here needs the same change in the parcel constructor.
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeInt(this.play_count);
        dest.writeInt(this.recent_study_time);
        dest.writeInt(this.packet_id);
        dest.writeInt(this.is_preset);
        dest.writeString(this.icon_url);
        dest.writeInt(this.category);
    }

    /**
     * Overwrites all eight fields from the bean, including the primary key; if ObjectUtils.isEmpty
     * reports the bean empty, nothing changes.
     */
    public void copy(ReadRecentlyBean readRecently) {
        if (ObjectUtils.isEmpty(readRecently)) {
            return;
        }

        this.setName(readRecently.getName());
        this.setDesc(readRecently.getDesc());
        this.setPlay_count(readRecently.getPlay_count());
        this.setRecent_study_time(readRecently.getRecent_study_time());
        this.setPacket_id(readRecently.getPacket_id());
        this.setIs_preset(readRecently.getIs_preset());
        this.setIcon_url(readRecently.getIcon_url());
        this.setCategory(readRecently.getCategory());
    }
}
