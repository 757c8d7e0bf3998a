/*
 * Carries one click-read record for a packet (start and end values, a day value, a percent and the
 * packet id) between Android components as a Parcelable, and fills itself from a
 * PacketsClickReadDao. Parceling and unparceling move the five fields in one fixed order. copy is
 * the bridge from the database object to this plain bean.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.PacketsClickReadDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class PacketsClickReadBean implements Parcelable{

    private long start_at;
    private long end_at;
    private long day;
    private float percent;
    private int packet_id;

    public PacketsClickReadBean() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: three longs, a float, then
     * an int. Adding or reordering a field in one method but not the other shifts every later read
     * onto the wrong bytes.
     */
    protected PacketsClickReadBean(Parcel in) {
        start_at = in.readLong();
        end_at = in.readLong();
        day = in.readLong();
        percent = in.readFloat();
        packet_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.start_at);
        dest.writeLong(this.end_at);
        dest.writeLong(this.day);
        dest.writeFloat(this.percent);
        dest.writeInt(this.packet_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PacketsClickReadBean> CREATOR = new Creator<PacketsClickReadBean>() {
        @Override
        public PacketsClickReadBean createFromParcel(Parcel in) {
            return new PacketsClickReadBean(in);
        }

        @Override
        public PacketsClickReadBean[] newArray(int size) {
            return new PacketsClickReadBean[size];
        }
    };

    public long getStart_at() {
        return start_at;
    }

    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public long getEnd_at() {
        return end_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public int getPacket_id() {
        return packet_id;
    }

    public void setPacket_id(int packet_id) {
        this.packet_id = packet_id;
    }

    /**
     * Overwrites all five fields from the dao. When ObjectUtils.isEmpty reports the dao as empty,
     * the bean keeps its current values instead of being reset.
     */
    public void copy(PacketsClickReadDao dao) {
        if (ObjectUtils.isEmpty(dao)) return;
        setStart_at(dao.getStart_at());
        setEnd_at(dao.getEnd_at());
        setDay(dao.getDay());
        setPercent(dao.getPercent());
        setPacket_id(dao.getPacket_id());
    }
}
