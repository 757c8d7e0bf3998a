/*
 * Stores one course group (id, name, picture) with a RealmList of RegardCourseDetailDao, forming
 * the middle level between RegardCourseDao and RegardCourseDetailDao. copy fills the scalar fields
 * from a RegardCourseListBean and then rebuilds the detail list from the bean's details. Only id,
 * name and picture cross a parcel, so an object rebuilt by CREATOR has a null detail list.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.RegardCourseDetailBean;
import com.evrenor.ipen.model.bean.RegardCourseListBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class RegardCourseListDao implements Parcelable, RealmModel {

    private int id;
    private String name;
    private String picture;
    private RealmList<RegardCourseDetailDao> detail;

    public RegardCourseListDao(){}

    /**
     * Reads id, name and picture in the order writeToParcel writes them; detail stays null.
     */
    protected RegardCourseListDao(Parcel in) {
        id = in.readInt();
        name = in.readString();
        picture = in.readString();
    }

    public static final Creator<RegardCourseListDao> CREATOR = new Creator<RegardCourseListDao>() {
        @Override
        public RegardCourseListDao createFromParcel(Parcel in) {
            return new RegardCourseListDao(in);
        }

        @Override
        public RegardCourseListDao[] newArray(int size) {
            return new RegardCourseListDao[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public RealmList<RegardCourseDetailDao> getDetail() {
        return detail;
    }

    public void setDetail(RealmList<RegardCourseDetailDao> detail) {
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The detail list is not parcelled.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.picture);
    }

    /**
     * An empty bean leaves the object unchanged; a bean with no details still updates id, name and
     * picture but keeps any earlier detail list.
     */
    public void copy(RegardCourseListBean rclb) {
        if (ObjectUtils.isEmpty(rclb)) {
            return;
        }

        this.setId(rclb.getId());
        this.setName(rclb.getName());
        this.setPicture(rclb.getPicture());

        List<RegardCourseDetailBean> detail = rclb.getDetail();
        if (ObjectUtils.isEmpty(detail)) {
            return;
        }

        // Each non-empty detail bean becomes a new RegardCourseDetailDao in bean order; with three
        // beans where one is empty, the list holds two entries.
        RealmList<RegardCourseDetailDao> detailDaos = new RealmList<>();
        for (RegardCourseDetailBean tring : detail) {
            if (ObjectUtils.isEmpty(tring)) {
                continue;
            }

            RegardCourseDetailDao dao = new RegardCourseDetailDao();
            dao.copy(tring);
            detailDaos.add(dao);
        }
        this.setDetail(detailDaos);
    }
}
