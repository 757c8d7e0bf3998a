/*
 * Holds a study report's figures and lists: two read counts, a level string, a float score, two
 * duration lists, a list of difficult questions and a list of favourite strings, and moves them
 * through Parcels. Nested lists are rebuilt with LearnTimeBean.CREATOR and
 * QuizDifficultBean.CREATOR, so those classes must stay Parcelable. There is no dao copy here;
 * values come only from setters or a Parcel.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 学习报告
 */
public class StudyReportBean implements Parcelable {

    private int avg_read_count;

    private int read_count;

    private String level;

    /**
     * Kept as a float and written with writeFloat, so the read side must use readFloat rather than
     * readInt or readDouble.
     */
    private float perform;

    private List<LearnTimeBean> durations;

    private List<LearnTimeBean> avg_durations;

    private List<QuizDifficultBean> diffcult_question;

    private List<String> read_favor;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.avg_read_count);
        dest.writeInt(this.read_count);
        dest.writeString(this.level);
        dest.writeFloat(this.perform);
        // durations and avg_durations share the LearnTimeBean type, so swapping their order on
        // only one side would not fail; the two lists would simply trade values without any error.
        dest.writeTypedList(this.durations);
        dest.writeTypedList(this.avg_durations);
        dest.writeTypedList(this.diffcult_question);
        // Null lists survive the trip: writeTypedList and writeStringList write a length of -1 for
        // null, and createTypedArrayList and createStringArrayList turn that back into null rather
        // than an empty list.
        dest.writeStringList(this.read_favor);
    }

    public StudyReportBean() {
    }

    protected StudyReportBean(Parcel in) {
        this.avg_read_count = in.readInt();
        this.read_count = in.readInt();
        this.level = in.readString();
        this.perform = in.readFloat();
        this.durations = in.createTypedArrayList(LearnTimeBean.CREATOR);
        this.avg_durations = in.createTypedArrayList(LearnTimeBean.CREATOR);
        // Read with QuizDifficultBean.CREATOR to match the typed list written for
        // diffcult_question.
        this.diffcult_question = in.createTypedArrayList(QuizDifficultBean.CREATOR);
        this.read_favor = in.createStringArrayList();
    }

    public static final Parcelable.Creator<StudyReportBean> CREATOR = new Parcelable.Creator<StudyReportBean>() {
        @Override
        public StudyReportBean createFromParcel(Parcel source) {
            return new StudyReportBean(source);
        }

        @Override
        public StudyReportBean[] newArray(int size) {
            return new StudyReportBean[size];
        }
    };

    public int getAvg_read_count() {
        return avg_read_count;
    }

    public void setAvg_read_count(int avg_read_count) {
        this.avg_read_count = avg_read_count;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public float getPerform() {
        return perform;
    }

    public void setPerform(float perform) {
        this.perform = perform;
    }

    public List<LearnTimeBean> getDurations() {
        return durations;
    }

    public void setDurations(List<LearnTimeBean> durations) {
        this.durations = durations;
    }

    public List<LearnTimeBean> getAvg_durations() {
        return avg_durations;
    }

    public void setAvg_durations(List<LearnTimeBean> avg_durations) {
        this.avg_durations = avg_durations;
    }

    public List<QuizDifficultBean> getDiffcult_question() {
        return diffcult_question;
    }

    public void setDiffcult_question(List<QuizDifficultBean> diffcult_question) {
        this.diffcult_question = diffcult_question;
    }

    public List<String> getRead_favor() {
        return read_favor;
    }

    public void setRead_favor(List<String> read_favor) {
        this.read_favor = read_favor;
    }
}
