/*
 * Holds a packet entry made of a play count, a packet id, a float percent and a name, as a Realm
 * model that is also Parcelable. Values come in through copy from a FavoritePacketBean or through
 * the Parcel constructor, and leave through writeToParcel. The two parcel methods must agree on
 * the order int, int, float, string. Public accessors delegate to realmGet$/realmSet$ so that a
 * Realm proxy can redirect them to stored data.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.FavoritePacketBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_FavoritePacketDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class FavoritePacketDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_FavoritePacketDaoRealmProxyInterface {

    private int play_count;
    private int packet_id;
    private float percent;
    private String name;

    /**
     * Realm's no-argument constructor, which injects the proxy context only on a proxy subclass.
     */
    public FavoritePacketDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads the values in writeToParcel order. The percent is read with readFloat to match
     * writeFloat, and the name may come back null if null was written.
     */
    protected FavoritePacketDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$play_count(in.readInt());
        realmSet$packet_id(in.readInt());
        realmSet$percent(in.readFloat());
        realmSet$name(in.readString());
    }

    /**
     * Static factory that Android finds by the name CREATOR to rebuild FavoritePacketDao instances
     * and arrays from a Parcel.
     */
    public static final Creator<FavoritePacketDao> CREATOR = new Creator<FavoritePacketDao>() {
        @Override
        public FavoritePacketDao createFromParcel(Parcel in) {
            return new FavoritePacketDao(in);
        }

        @Override
        public FavoritePacketDao[] newArray(int size) {
            return new FavoritePacketDao[size];
        }
    };

    public int getPlay_count() {
        return realmGet$play_count();
    }

    public void setPlay_count(int play_count) {
        realmSet$play_count(play_count);
    }

    public int getPacket_id() {
        return realmGet$packet_id();
    }

    public void setPacket_id(int packet_id) {
        realmSet$packet_id(packet_id);
    }

    public float getPercent() {
        return realmGet$percent();
    }

    public void setPercent(float percent) {
        realmSet$percent(percent);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must stay identical to the reads in the Parcel constructor, or
        // values land in the wrong fields.
        dest.writeInt(realmGet$play_count());
        dest.writeInt(realmGet$packet_id());
        dest.writeFloat(realmGet$percent());
        dest.writeString(realmGet$name());
    }

    /**
     * Copies the four values from a FavoritePacketBean through the setters, which also lets a
     * proxy-backed instance go through its realmSet$ overrides. An empty bean leaves the object
     * unchanged.
     */
    public void copy(FavoritePacketBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        setPlay_count(bean.getPlay_count());
        setPacket_id(bean.getPacket_id());
        setPercent(bean.getPercent());
        setName(bean.getName());
    }

    /**
     * Field-backed accessors for the Realm proxy interface. On an ordinary instance they read and
     * write the private fields directly.
     */
    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public int realmGet$packet_id() {
        return packet_id;
    }

    @Override
    public void realmSet$packet_id(int packet_id) {
        this.packet_id = packet_id;
    }

    @Override
    public float realmGet$percent() {
        return percent;
    }

    @Override
    public void realmSet$percent(float percent) {
        this.percent = percent;
    }

    @Override
    public int realmGet$play_count() {
        return play_count;
    }

    @Override
    public void realmSet$play_count(int play_count) {
        this.play_count = play_count;
    }
}
