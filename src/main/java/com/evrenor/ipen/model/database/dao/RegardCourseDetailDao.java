/*
 * Stores one course detail (numeric id, local id, name, description, picture) as a Realm object
 * and moves it across Android parcels. It has no primary key, so Realm does not enforce uniqueness
 * of id or local_id. RegardCourseListDao.copy builds these objects, calling copy here for each
 * non-empty RegardCourseDetailBean.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.RegardCourseDetailBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class RegardCourseDetailDao implements Parcelable, RealmModel {

    private int id;
    private String local_id;
    private String name;
    private String description;
    private String picture;

    /**
     * Realm and RegardCourseListDao.copy both create objects through this no-argument constructor.
     */
    public RegardCourseDetailDao(){}

    /**
     * Reads the five fields in the same order writeToParcel writes them: id, local_id, name,
     * description, picture.
     */
    protected RegardCourseDetailDao(Parcel in) {
        this.id = in.readInt();
        this.local_id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.picture = in.readString();
    }

    public static final Creator<RegardCourseDetailDao> CREATOR = new Creator<RegardCourseDetailDao>() {
        @Override
        public RegardCourseDetailDao createFromParcel(Parcel in) {
            return new RegardCourseDetailDao(in);
        }

        @Override
        public RegardCourseDetailDao[] newArray(int size) {
            return new RegardCourseDetailDao[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order matched to the parcel constructor: the int comes first, then four
        // strings.
        dest.writeInt(this.id);
        dest.writeString(this.local_id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.picture);
    }

    /**
     * Copies all five fields when ObjectUtils.isEmpty does not report the bean empty; otherwise
     * the object is left as it was.
     */
    public void copy(RegardCourseDetailBean detail) {
        if (ObjectUtils.isEmpty(detail)) {
            return;
        }

        this.setId(detail.getId());
        this.setLocal_id(detail.getLocal_id());
        this.setName(detail.getName());
        this.setDescription(detail.getDescription());
        this.setPicture(detail.getPicture());
    }
}
