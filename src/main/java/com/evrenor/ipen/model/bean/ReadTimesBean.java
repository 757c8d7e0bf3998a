/*
 * Holds a read count for a period string. The bean is parcelled as an int followed by a String and
 * filled from a ReadTimesDao by copy.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.ReadTimesDao;
import com.evrenor.ipen.utils.ObjectUtils;

/**
 * 阅读次数
 */

public class ReadTimesBean implements Parcelable {


    private int count;
    private String period;


    /**
     * The order mirrors writeToParcel: count first, then period.
     */
    protected ReadTimesBean(Parcel in) {
        count = in.readInt();
        period = in.readString();
    }

    public ReadTimesBean() {}



    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeString(period);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The framework calls this to rebuild beans from a Parcel.
     */
    public static final Creator<ReadTimesBean> CREATOR = new Creator<ReadTimesBean>() {
        @Override
        public ReadTimesBean createFromParcel(Parcel in) {
            return new ReadTimesBean(in);
        }

        @Override
        public ReadTimesBean[] newArray(int size) {
            return new ReadTimesBean[size];
        }
    };


    /**
     * 复制
     * @param readTimesDao
     */
    public void copy(ReadTimesDao readTimesDao) {
        // An empty DAO, as judged by ObjectUtils.isEmpty, leaves count and period unchanged.
        if (ObjectUtils.isEmpty(readTimesDao)) {
            return;
        }

        setCount(readTimesDao.getCount());
        setPeriod(readTimesDao.getPeriod());
    }
}
