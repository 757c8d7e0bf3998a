/*
 * Holds a favorite entry (a name, a play count and a percent) as a Realm model that can also be
 * passed as a Parcelable. copy fills it from a ReadFavoriteBean. Every getter and setter routes
 * through realmGet$/realmSet$ accessors that read and write the plain fields.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.ReadFavoriteBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_ReadFavoriteDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ReadFavoriteDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_ReadFavoriteDaoRealmProxyInterface {

    private String name;
    private int play_count;
    private int percent;

    /**
     * Injects the Realm object context only when this instance is a RealmObjectProxy.
     */
    public ReadFavoriteDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads name, then play_count, then percent, matching the write order in writeToParcel.
     */
    protected ReadFavoriteDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setName(in.readString());
        setPlay_count(in.readInt());
        setPercent(in.readInt());
    }

    /**
     * Android's factory for rebuilding instances from a Parcel.
     */
    public static final Creator<ReadFavoriteDao> CREATOR = new Creator<ReadFavoriteDao>() {
        @Override
        public ReadFavoriteDao createFromParcel(Parcel in) {
            return new ReadFavoriteDao(in);
        }

        @Override
        public ReadFavoriteDao[] newArray(int size) {
            return new ReadFavoriteDao[size];
        }
    };

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getPlay_count() {
        return realmGet$play_count();
    }

    public void setPlay_count(int play_count) {
        realmSet$play_count(play_count);
    }

    public int getPercent() {
        return realmGet$percent();
    }

    public void setPercent(int percent) {
        realmSet$percent(percent);
    }

    /**
     * Overwrites name, play_count and percent from the bean. An empty bean, as judged by
     * ObjectUtils.isEmpty, leaves all three unchanged.
     */
    public void copy(ReadFavoriteBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }

        setName(bean.getName());
        setPlay_count(bean.getPlay_count());
        setPercent(bean.getPercent());
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one string and then two ints; changing this order requires the same change in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$name());
        dest.writeInt(realmGet$play_count());
        dest.writeInt(realmGet$percent());
    }

    /**
     * The public getters and setters pass through these accessors, so an overriding subclass
     * controls the storage.
     */
    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$percent() {
        return percent;
    }

    @Override
    public int realmGet$play_count() {
        return play_count;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$percent(int percent) {
        this.percent = percent;
    }

    @Override
    public void realmSet$play_count(int play_count) {
        this.play_count = play_count;
    }

}
