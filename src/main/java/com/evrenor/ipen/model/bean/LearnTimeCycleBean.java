/*
 * Carries one learning-time cycle, an int online time and a period string. It can be parcelled for
 * Android and can be loaded from a LearnTimeCycleDao through copy.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.LearnTimeCycleDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class LearnTimeCycleBean implements Parcelable{

    private int online_time;
    private String period;

    public LearnTimeCycleBean() {}

    /**
     * The int comes first and the string second, matching writeToParcel; a null period survives
     * the round trip as null.
     */
    protected LearnTimeCycleBean(Parcel in) {
        online_time = in.readInt();
        period = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(online_time);
        dest.writeString(period);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LearnTimeCycleBean> CREATOR = new Creator<LearnTimeCycleBean>() {
        @Override
        public LearnTimeCycleBean createFromParcel(Parcel in) {
            return new LearnTimeCycleBean(in);
        }

        @Override
        public LearnTimeCycleBean[] newArray(int size) {
            return new LearnTimeCycleBean[size];
        }
    };

    public int getOnline_time() {
        return online_time;
    }

    public void setOnline_time(int online_time) {
        this.online_time = online_time;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * Copies both values from the dao, or returns with nothing changed when ObjectUtils.isEmpty
     * reports the dao as empty, so a fresh bean then stays at 0 and null.
     */
    public void copy(LearnTimeCycleDao dao){
        if (ObjectUtils.isEmpty(dao)) return;
        setOnline_time(dao.getOnline_time());
        setPeriod(dao.getPeriod());
    }
}
