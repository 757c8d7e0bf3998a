/*
 * Wraps a single region title, passed between components as a Parcelable or filled from a
 * RegionDao through copy.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.RegionDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class RegionBean implements Parcelable {
    private String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The one string is the whole Parcel payload and is read back by the Parcel constructor.
        dest.writeString(this.title);
    }

    public RegionBean() {
    }

    protected RegionBean(Parcel in) {
        this.title = in.readString();
    }

    public static final Parcelable.Creator<RegionBean> CREATOR = new Parcelable.Creator<RegionBean>() {
        @Override
        public RegionBean createFromParcel(Parcel source) {
            return new RegionBean(source);
        }

        @Override
        public RegionBean[] newArray(int size) {
            return new RegionBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Copies only the title; an empty dao per ObjectUtils.isEmpty leaves the current title in
     * place, so a fresh bean keeps null.
     */
    public void copy(RegionDao dao) {
        if (ObjectUtils.isEmpty(dao)) {
            return;
        }

        setTitle(dao.getTitle());
    }
}
