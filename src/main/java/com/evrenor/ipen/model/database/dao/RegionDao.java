/*
 * Stores a single region title as a Realm model that can also travel through an Android Parcel and
 * be filled from a RegionBean. As in the other records, the public accessors route through
 * realmGet$title/realmSet$title, and the parcel holds just the one string.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.RegionBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_RegionDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RegionDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_RegionDaoRealmProxyInterface {

    private String title;

    public RegionDao() {
        // a managed Realm proxy needs its object context attached
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads back the lone string written by writeToParcel; a null title survives the round trip
     * because Parcel strings may be null.
     */
    protected RegionDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$title(in.readString());
    }

    public static final Creator<RegionDao> CREATOR = new Creator<RegionDao>() {
        @Override
        public RegionDao createFromParcel(Parcel in) {
            return new RegionDao(in);
        }

        @Override
        public RegionDao[] newArray(int size) {
            return new RegionDao[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$title());
    }

        public String getTitle() {
            return realmGet$title();
        }

        public void setTitle(String title) {
            realmSet$title(title);
        }

    /**
     * Copies only the title, and does nothing when ObjectUtils.isEmpty flags the bean.
     */
    public void copy(RegionBean from) {
        if (ObjectUtils.isEmpty(from)) {
            return;
        }
        setTitle(from.getTitle());
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
