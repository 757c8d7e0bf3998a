package com.evrenor.ipen.model.database.dao;

import com.evrenor.ipen.model.bean.PacketsClickReadBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * Realm-persisted click-read session of one packet: when it started and ended, its day and
 * how much of the packet was read.
 */
@RealmClass
public class PacketsClickReadDao implements RealmModel {

    /**
     * No primary key, so every saved session is a new row; saving the same session twice stores it
     * twice.
     */
    private long start_at;
    private long end_at;
    private long day;
    private float percent;
    private int packet_id;

    /**
     * Realm needs the public no-argument constructor to build the objects it reads back.
     */
    public PacketsClickReadDao() {}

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
     * Overwrites every field from the bean; an empty bean leaves this object unchanged.
     */
    public void copy(PacketsClickReadBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }

        // All five fields are primitives, so this object takes the values and keeps no link to the
        // bean.
        this.setStart_at(bean.getStart_at());
        this.setEnd_at(bean.getEnd_at());
        this.setDay(bean.getDay());
        this.setPercent(bean.getPercent());
        this.setPacket_id(bean.getPacket_id());
    }
}
