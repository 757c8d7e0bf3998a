/*
 * Holds a titled list of RegardCourseListBean items, parcelled as the typed list followed by the
 * title. copy builds it from a RegardCourseDao and converts each nested RegardCourseListDao into a
 * bean. Nested entries are rebuilt through RegardCourseListBean.CREATOR, so that class's parcel
 * layout governs the middle of this one.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.RegardCourseDao;
import com.evrenor.ipen.model.database.dao.RegardCourseListDao;
import com.evrenor.ipen.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐bean
 */

public class RegardCourseBean implements Parcelable {

    private List<RegardCourseListBean> list;
    private String title;

    public RegardCourseBean() {
    }

    protected RegardCourseBean(Parcel in) {
        // The list is read before the title because writeToParcel writes it first.
        list = in.createTypedArrayList(RegardCourseListBean.CREATOR);
        title = in.readString();
    }


    public List<RegardCourseListBean> getList() {
        return list;
    }

    public void setList(List<RegardCourseListBean> list) {
        this.list = list;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<RegardCourseBean> CREATOR = new Creator<RegardCourseBean>() {
        @Override
        public RegardCourseBean createFromParcel(Parcel in) {
            return new RegardCourseBean(in);
        }

        @Override
        public RegardCourseBean[] newArray(int size) {
            return new RegardCourseBean[size];
        }
    };

    /**
     * 复制
     *
     * @param regardCourseDao
     */
    public void copy(RegardCourseDao regardCourseDao) {
        // If the DAO is reported empty, both title and list keep their current values.
        if (ObjectUtils.isEmpty(regardCourseDao)) {
            return;
        }

        // title is set before the list check. A DAO with an empty list therefore updates title but
        // keeps the earlier list.
        setTitle(regardCourseDao.getTitle());
        List<RegardCourseListDao> regardCourseListDaos = regardCourseDao.getList();
        if (ObjectUtils.isEmpty(regardCourseListDaos)) {
            return;
        }

        // A new list replaces the old one rather than extending it. Empty DAO entries are skipped,
        // so 4 DAO entries with 1 empty produce 3 beans.
        List<RegardCourseListBean> regardCourseListBeans = new ArrayList<>();
        for (RegardCourseListDao regardCourseListDao : regardCourseListDaos) {
            if (ObjectUtils.isEmpty(regardCourseListDao)) {
                continue;
            }

            RegardCourseListBean regardCourseListBean = new RegardCourseListBean();
            regardCourseListBean.copy(regardCourseListDao);

            regardCourseListBeans.add(regardCourseListBean);
        }

        setList(regardCourseListBeans);
    }
}
