/*
 * Holds usage data for one favourite packet: play count, packet id, a float percentage and a name.
 * Values are copied from a FavoritePacketDao or moved through an Android Parcel. copy and both
 * Parcel methods each handle all four fields, so a new field has to be added in all three places.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.FavoritePacketDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class FavoritePacketBean implements Parcelable {

    private int play_count;
    private int packet_id;
    /**
     * Carried as a float, so writeToParcel uses writeFloat and the constructor uses readFloat;
     * changing the type means changing both calls.
     */
    private float percent;
    private String name;

    public FavoritePacketBean() {

    }

    protected FavoritePacketBean(Parcel in) {
        play_count = in.readInt();
        packet_id = in.readInt();
        percent = in.readFloat();
        name = in.readString();
    }

    public static final Creator<FavoritePacketBean> CREATOR = new Creator<FavoritePacketBean>() {
        @Override
        public FavoritePacketBean createFromParcel(Parcel in) {
            return new FavoritePacketBean(in);
        }

        @Override
        public FavoritePacketBean[] newArray(int size) {
            return new FavoritePacketBean[size];
        }
    };

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public int getPacket_id() {
        return packet_id;
    }

    public void setPacket_id(int packet_id) {
        this.packet_id = packet_id;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 拷贝FavoritePacketDao属性
     *
     * @param packetDao
     */
    public void copy(FavoritePacketDao packetDao) {
        // A dao that ObjectUtils.isEmpty treats as empty leaves the existing values in place.
        if (ObjectUtils.isEmpty(packetDao)) {
            return;
        }

        // Overwrites every field from the dao, so nothing from an earlier copy remains.
        setPlay_count(packetDao.getPlay_count());
        setPacket_id(packetDao.getPacket_id());
        setPercent(packetDao.getPercent());
        setName(packetDao.getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the Parcel constructor's order: int, int, float, string.
        dest.writeInt(play_count);
        dest.writeInt(packet_id);
        dest.writeFloat(percent);
        dest.writeString(name);
    }
}
