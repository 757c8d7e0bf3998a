/*
 * Holds one followed course entry with its id, name, picture and list of detail beans. It moves
 * the entry across Android Parcels or fills it from the Realm-backed RegardCourseListDao. copy
 * walks the dao's RealmList of RegardCourseDetailDao and turns each non-empty entry into a
 * RegardCourseDetailBean through that bean's own copy, so the nested list holds plain objects
 * rather than Realm ones. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.RegardCourseDetailDao;
import com.evrenor.ipen.model.database.dao.RegardCourseListDao;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注课程列表
 */
public class RegardCourseListBean implements Parcelable {

    private int id;

    private String name;

    private String picture;

    private List<RegardCourseDetailBean> detail;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.picture);
        // The list is written as a length followed by each element; a null list is written as
        // length -1 and read back as null by createTypedArrayList in the Parcel constructor.
        dest.writeTypedList(this.detail);
    }

    public RegardCourseListBean() {
    }

    protected RegardCourseListBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.picture = in.readString();
        this.detail = in.createTypedArrayList(RegardCourseDetailBean.CREATOR);
    }

    public static final Parcelable.Creator<RegardCourseListBean> CREATOR = new Parcelable.Creator<RegardCourseListBean>() {
        @Override
        public RegardCourseListBean createFromParcel(Parcel source) {
            return new RegardCourseListBean(source);
        }

        @Override
        public RegardCourseListBean[] newArray(int size) {
            return new RegardCourseListBean[size];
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

    public List<RegardCourseDetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<RegardCourseDetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Overwrites fields from the dao; when ObjectUtils.isEmpty reports the dao empty nothing
     * changes, so any earlier values remain.
     */
    public void copy(RegardCourseListDao dao) {
        if (ObjectUtils.isEmpty(dao)) {
            return;
        }

        setId(dao.getId());
        setName(dao.getName());
        setPicture(dao.getPicture());

        RealmList<RegardCourseDetailDao> courseDetailDaos = dao.getDetail();
        // With no detail rows, id, name and picture are already copied, but detail keeps whatever
        // it held before rather than becoming an empty list.
        if (ObjectUtils.isEmpty(courseDetailDaos)) {
            return;
        }

        List<RegardCourseDetailBean> detailBeans = new ArrayList<>();
        // Entries that ObjectUtils.isEmpty rejects are skipped, so a dao list of three with one
        // empty entry yields two beans in the same order.
        for (RegardCourseDetailDao detailDao : courseDetailDaos) {
            if (ObjectUtils.isEmpty(detailDao)) {
                continue;
            }

            RegardCourseDetailBean detailBean = new RegardCourseDetailBean();
            detailBean.copy(detailDao);
            detailBeans.add(detailBean);
        }

        setDetail(detailBeans);
    }
}
