package com.evrenor.ipen.model.bean;

import java.util.List;

/**
 * One card of the study data screen (DataStudyActivity, DataStudyAdapter). The type picks the
 * card: 1 rank (data: the weekly summary), 2 learning time (data: the days' durations), 3 read
 * after me, 4 translated books (data: the books; baby id and device MAC open the full list), 5
 * recent reading (data: the packets read).
 */
public class DataStudyBean<T> {
    /**
     * The type decides what T is. Generics are erased at run time, so a wrong list only fails
     * where an element is cast.
     */
    private int type;
    private String nickname;
    private List<T> data;
    /**
     * babyId and mac are for card 4. On the other cards they may stay 0 and null.
     */
    private long babyId;
    private String mac;
    /**
     * Seconds of learning in the durations shown on the learning-time card.
     */
    private int total_online_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * The value is in seconds: 3660 is 61 minutes.
     */
    public int getTotal_online_time() {
        return total_online_time;
    }

    public void setTotal_online_time(int total_online_time) {
        this.total_online_time = total_online_time;
    }
}
