/*
 * Stores version details (a force flag, a version code, a url and a hash) as a Realm model that
 * can also be passed between Android components as a Parcelable. Values arrive from a
 * ReactNativeVersionBean through copy. Every public getter and setter goes through the
 * realmGet$/realmSet$ accessors instead of touching the fields directly.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.ReactNativeVersionBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_ReactNativeVersionDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ReactNativeVersionDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_ReactNativeVersionDaoRealmProxyInterface {

    private int isForce;
    private String versionCode;
    private String url;
    private String hash;

    /**
     * When this instance is a RealmObjectProxy subclass, its object context is injected before any
     * field is used; a plain new instance skips this step.
     */
    public ReactNativeVersionDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Rebuilds an instance from a Parcel; the reads must keep writeToParcel's order (one int, then
     * three strings) or the values land in the wrong fields.
     */
    protected ReactNativeVersionDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setIsForce(in.readInt());
        setVersionCode(in.readString());
        setUrl(in.readString());
        setHash(in.readString());
    }

    /**
     * Factory that Android uses to recreate instances from a Parcel; newArray only allocates an
     * array of null slots.
     */
    public static final Creator<ReactNativeVersionDao> CREATOR = new Creator<ReactNativeVersionDao>() {
        @Override
        public ReactNativeVersionDao createFromParcel(Parcel in) {
            return new ReactNativeVersionDao(in);
        }

        @Override
        public ReactNativeVersionDao[] newArray(int size) {
            return new ReactNativeVersionDao[size];
        }
    };

    /**
     * Public accessors delegate to realmGet$/realmSet$ rather than the fields, so a subclass
     * overriding those methods controls where values are stored.
     */
    public int getIsForce() {
        return realmGet$isForce();
    }

    public void setIsForce(int isForce) {
        realmSet$isForce(isForce);
    }

    public String getVersionCode() {
        return realmGet$versionCode();
    }

    public void setVersionCode(String versionCode) {
        realmSet$versionCode(versionCode);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getHash() {
        return realmGet$hash();
    }

    public void setHash(String hash) {
        realmSet$hash(hash);
    }

    /**
     * Overwrites all four values from the bean. When ObjectUtils.isEmpty reports the bean empty,
     * the object keeps its current values.
     */
    public void copy(ReactNativeVersionBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }

        setIsForce(bean.getIsForce());
        setVersionCode(bean.getVersionCode());
        setUrl(bean.getUrl());
        setHash(bean.getHash());
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is isForce, versionCode, url, hash, and the Parcel constructor depends on
     * exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$isForce());
        dest.writeString(realmGet$versionCode());
        dest.writeString(realmGet$url());
        dest.writeString(realmGet$hash());
    }

    /**
     * These accessors read and write the plain fields, and every public getter and setter passes
     * through them.
     */
    @Override
    public String realmGet$hash() {
        return hash;
    }

    @Override
    public int realmGet$isForce() {
        return isForce;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$versionCode() {
        return versionCode;
    }

    @Override
    public void realmSet$hash(String hash) {
        this.hash = hash;
    }

    @Override
    public void realmSet$isForce(int isForce) {
        this.isForce = isForce;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$versionCode(String versionCode) {
        this.versionCode = versionCode;
    }

}
