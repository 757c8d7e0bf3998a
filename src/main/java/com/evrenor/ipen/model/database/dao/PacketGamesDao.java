/*
 * Records one mini-game entry, made up of name, answer and play_time, as a Realm model keyed by
 * play_time, and can be parcelled between Android components. Values come in from a
 * PacketGamesBean through copyBean or from a Parcel through the protected constructor. That
 * constructor reads name, answer and play_time in the order writeToParcel writes them. All access
 * goes through realmGet$/realmSet$ accessors, which a Realm proxy can override.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.PacketGamesBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evrenor_ipen_model_database_dao_PacketGamesDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 小游戏
 */
public class PacketGamesDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_PacketGamesDaoRealmProxyInterface {

    private String name;
    private int answer;
    /**
     * play_time is the primary key, so Realm stores at most one entry for each play_time value.
     */
    @PrimaryKey
    private long play_time;

    public PacketGamesDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Context injection comes before the realmSet$ calls. Then name, answer and play_time are read
     * in the same order writeToParcel writes them.
     */
    protected PacketGamesDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$name(in.readString());
        realmSet$answer(in.readInt());
        realmSet$play_time(in.readLong());
    }

    public static final Creator<PacketGamesDao> CREATOR = new Creator<PacketGamesDao>() {
        @Override
        public PacketGamesDao createFromParcel(Parcel in) {
            return new PacketGamesDao(in);
        }

        @Override
        public PacketGamesDao[] newArray(int size) {
            return new PacketGamesDao[size];
        }
    };

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getAnswer() {
        return realmGet$answer();
    }

    public void setAnswer(int answer) {
        realmSet$answer(answer);
    }

    public long getPlay_time() {
        return realmGet$play_time();
    }

    public void setPlay_time(long play_time) {
        realmSet$play_time(play_time);
    }

    /**
     * Returns without changes when ObjectUtils.isEmpty reports the bean empty. Otherwise it
     * overwrites all three fields through the setters, including the key play_time.
     */
    public void copyBean(PacketGamesBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        setName(bean.getName());
        setAnswer(bean.getAnswer());
        setPlay_time(bean.getPlay_time());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused. The order name, answer, play_time is the contract the Parcel constructor
     * relies on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$name());
        dest.writeInt(realmGet$answer());
        dest.writeLong(realmGet$play_time());
    }

    @Override
    public int realmGet$answer() {
        return answer;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$play_time() {
        return play_time;
    }

    @Override
    public void realmSet$answer(int answer) {
        this.answer = answer;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$play_time(long play_time) {
        this.play_time = play_time;
    }
}
