/*
 * Holds follow-read statistics for one day value, a quiz count and an average score. The bean is
 * parcelled for passing between components and filled from a ReadFollowDao by copy. day is a long,
 * so it goes through writeLong and readLong, and the Parcel constructor must keep writeToParcel's
 * order of long, int, int.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.ReadFollowDao;
import com.evrenor.ipen.utils.ObjectUtils;

/**
 * 跟读统计
 */

public class ReadFollowBean implements Parcelable {
    private long day;
    private int quiz_count;
    private int avg_score;

    public ReadFollowBean() {}

    /**
     * Order must match writeToParcel: one long, then two ints. Reading day with readInt would
     * misalign both following values.
     */
    protected ReadFollowBean(Parcel in) {
        day = in.readLong();
        quiz_count = in.readInt();
        avg_score = in.readInt();
    }


    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public int getQuiz_count() {
        return quiz_count;
    }

    public void setQuiz_count(int quiz_count) {
        this.quiz_count = quiz_count;
    }

    public int getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(int avg_score) {
        this.avg_score = avg_score;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(day);
        dest.writeInt(quiz_count);
        dest.writeInt(avg_score);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The framework uses this to recreate beans and arrays from a Parcel.
     */
    public static final Creator<ReadFollowBean> CREATOR = new Creator<ReadFollowBean>() {
        @Override
        public ReadFollowBean createFromParcel(Parcel in) {
            return new ReadFollowBean(in);
        }

        @Override
        public ReadFollowBean[] newArray(int size) {
            return new ReadFollowBean[size];
        }
    };

    /**
     * 复制
     * @param readFollowDao
     */
    public void copy(ReadFollowDao readFollowDao){
        // An empty DAO, as judged by ObjectUtils.isEmpty, leaves day, quiz_count and avg_score as
        // they were.
        if(ObjectUtils.isEmpty(readFollowDao)){
            return;
        }

        setDay(readFollowDao.getDay());
        setQuiz_count(readFollowDao.getQuiz_count());
        setAvg_score(readFollowDao.getAvg_score());
    }


}
