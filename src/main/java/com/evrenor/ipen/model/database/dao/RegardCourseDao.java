/*
 * Maps a RegardCourseBean, a titled list of course groups, into a Realm object holding a RealmList
 * of RegardCourseListDao. copy sets the title, then builds one RegardCourseListDao per non-empty
 * bean item, and each of those fills its own details through its own copy. Only the title crosses
 * a parcel, so an object rebuilt by CREATOR has a null list.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.RegardCourseBean;
import com.evrenor.ipen.model.bean.RegardCourseListBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class RegardCourseDao implements Parcelable, RealmModel {

    private String title;
    private RealmList<RegardCourseListDao> list;

    public RegardCourseDao(){}

    protected RegardCourseDao(Parcel in) {
        this.title = in.readString();
    }

    public static final Creator<RegardCourseDao> CREATOR = new Creator<RegardCourseDao>() {
        @Override
        public RegardCourseDao createFromParcel(Parcel in) {
            return new RegardCourseDao(in);
        }

        @Override
        public RegardCourseDao[] newArray(int size) {
            return new RegardCourseDao[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RealmList<RegardCourseListDao> getList() {
        return list;
    }

    public void setList(RealmList<RegardCourseListDao> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the title is parcelled; the list is not.
        dest.writeString(this.title);
    }

    /**
     * If the bean is empty nothing changes; if only its list is empty, the title is updated but
     * any earlier list is kept, not cleared.
     */
    public void copy(RegardCourseBean regardCourse) {
        if (ObjectUtils.isEmpty(regardCourse)) {
            return;
        }

        this.setTitle(regardCourse.getTitle());

        List<RegardCourseListBean> list = regardCourse.getList();
        if (ObjectUtils.isEmpty(list)) {
            return;
        }

        // A fresh list replaces the old one wholesale; empty items are skipped, so beans [a,
        // empty, b] give daos [a, b] in the same order.
        RealmList<RegardCourseListDao> courseListDaos = new RealmList<>();
        for (RegardCourseListBean tring : list) {
            if (ObjectUtils.isEmpty(tring)) {
                continue;
            }

            RegardCourseListDao dao = new RegardCourseListDao();
            dao.copy(tring);
            courseListDaos.add(dao);
        }

        this.setList(courseListDaos);
    }
}
