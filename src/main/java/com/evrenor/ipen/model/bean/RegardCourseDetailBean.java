/*
 * Describes one course detail: a numeric id, a string local id, name, description, cover picture,
 * cloudStyleType and lock. The bean passes through a Parcel and can be filled from a
 * RegardCourseDetailDao. The parcel layout is one int, four Strings and two ints, and the
 * constructor and writeToParcel must keep that order. copy sets only the first five fields, so
 * cloudStyleType and lock are set only through their setters, the Parcel constructor, or their
 * default of 0.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.RegardCourseDetailDao;
import com.evrenor.ipen.utils.ObjectUtils;

/**
 * 课程详情
 */

public class RegardCourseDetailBean implements Parcelable {

    private int id;
    private String local_id;
    private String name;
    private String description;
    private String picture;// 封面
    private int cloudStyleType;
    private int lock;

    public RegardCourseDetailBean() {
    }

    /**
     * Reads an int, four Strings and two ints, matching writeToParcel. id is an int while local_id
     * is a String, so the two identifiers cannot share a read call.
     */
    protected RegardCourseDetailBean(Parcel in) {
        id = in.readInt();
        local_id = in.readString();
        name = in.readString();
        description = in.readString();
        picture = in.readString();
        cloudStyleType = in.readInt();
        lock = in.readInt();
    }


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

    public int getCloudStyleType() {
        return cloudStyleType;
    }

    public void setCloudStyleType(int cloudStyleType) {
        this.cloudStyleType = cloudStyleType;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    /**
     * 复制
     *
     * @param regardCourseDetailDao
     */
    public void copy(RegardCourseDetailDao regardCourseDetailDao) {
        // An empty DAO, as judged by ObjectUtils.isEmpty, leaves all seven fields unchanged.
        if (ObjectUtils.isEmpty(regardCourseDetailDao)) {
            return;
        }

        // Only id, local_id, name, description and picture are copied. cloudStyleType and lock
        // keep their prior values, which are 0 on a fresh bean.
        setId(regardCourseDetailDao.getId());
        setLocal_id(regardCourseDetailDao.getLocal_id());
        setName(regardCourseDetailDao.getName());
        setDescription(regardCourseDetailDao.getDescription());
        setPicture(regardCourseDetailDao.getPicture());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All seven fields are written, including the two that copy does not set, so values given
        // through setters survive parcelling.
        dest.writeInt(id);
        dest.writeString(local_id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(picture);
        dest.writeInt(cloudStyleType);
        dest.writeInt(lock);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The framework uses this to rebuild beans and arrays through the protected Parcel
     * constructor.
     */
    public static final Creator<RegardCourseDetailBean> CREATOR = new Creator<RegardCourseDetailBean>() {
        @Override
        public RegardCourseDetailBean createFromParcel(Parcel in) {
            return new RegardCourseDetailBean(in);
        }

        @Override
        public RegardCourseDetailBean[] newArray(int size) {
            return new RegardCourseDetailBean[size];
        }
    };
}
