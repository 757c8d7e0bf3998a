/*
 * Holds an update descriptor: an int isForce, a version code string, a url and a hash. It can be
 * parceled between components and filled from a ReactNativeVersionDao through copy.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.ReactNativeVersionDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class ReactNativeVersionBean implements Parcelable{

    /**
     * Kept as an int rather than a boolean. Parceling and copy pass it through unchanged, so its
     * values are whatever the source provides.
     */
    private int isForce;
    private String versionCode;
    private String url;
    private String hash;

    public ReactNativeVersionBean() {

    }

    /**
     * Reads in writeToParcel's order: one int, then versionCode, url and hash as strings. Any of
     * the strings may be null, because writeString and readString carry null through.
     */
    protected ReactNativeVersionBean(Parcel in) {
        isForce = in.readInt();
        versionCode = in.readString();
        url = in.readString();
        hash = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isForce);
        dest.writeString(this.versionCode);
        dest.writeString(this.url);
        dest.writeString(this.hash);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReactNativeVersionBean> CREATOR = new Creator<ReactNativeVersionBean>() {
        @Override
        public ReactNativeVersionBean createFromParcel(Parcel in) {
            return new ReactNativeVersionBean(in);
        }

        @Override
        public ReactNativeVersionBean[] newArray(int size) {
            return new ReactNativeVersionBean[size];
        }
    };

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * Replaces all four fields with the dao's values. If ObjectUtils.isEmpty flags the dao, the
     * bean is not touched, so earlier values remain.
     */
    public void copy(ReactNativeVersionDao dao) {
        if (ObjectUtils.isEmpty(dao)) return;
        setIsForce(dao.getIsForce());
        setVersionCode(dao.getVersionCode());
        setUrl(dao.getUrl());
        setHash(dao.getHash());
    }
}
