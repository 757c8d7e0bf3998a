/*
 * Represents one history entry, a long day value with a number. It is parcelled as an element of
 * ReadHistoryBean's detail list and filled from a ReadHistoryDetailDao by copy.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.ReadHistoryDetailDao;
import com.evrenor.ipen.utils.ObjectUtils;

/**
 * 学习历史详情
 */

public class ReadHistoryDetailBean implements Parcelable {
    private long day;
    private int number;

    public ReadHistoryDetailBean() {
    }

    public ReadHistoryDetailBean(long day, int number) {
        this.day = day;
        this.number = number;
    }

    /**
     * Reads a long and then an int, mirroring writeToParcel. ReadHistoryBean relies on this layout
     * through CREATOR when it rebuilds its list.
     */
    protected ReadHistoryDetailBean(Parcel in) {
        day = in.readLong();
        number = in.readInt();
    }


    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(day);
        dest.writeInt(number);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * ReadHistoryBean passes this to createTypedArrayList, so its parcelling depends on this
     * field.
     */
    public static final Creator<ReadHistoryDetailBean> CREATOR = new Creator<ReadHistoryDetailBean>() {
        @Override
        public ReadHistoryDetailBean createFromParcel(Parcel in) {
            return new ReadHistoryDetailBean(in);
        }

        @Override
        public ReadHistoryDetailBean[] newArray(int size) {
            return new ReadHistoryDetailBean[size];
        }
    };


    /**
     * 复制
     * @param readHistoryDetailDao
     */
    public void copy(ReadHistoryDetailDao readHistoryDetailDao) {
        // ReadHistoryBean already skips empty DAOs, but this check also covers direct callers. In
        // either case an empty DAO leaves day and number unchanged.
        if (ObjectUtils.isEmpty(readHistoryDetailDao)) {
            return;
        }

        setDay(readHistoryDetailDao.getDay());
        setNumber(readHistoryDetailDao.getNumber());
    }
}
