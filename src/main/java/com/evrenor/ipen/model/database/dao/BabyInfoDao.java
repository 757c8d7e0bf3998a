/*
 * Stores one baby profile as a Realm object keyed by id and lets it travel as a Parcel. copy fills
 * it from a BabyInfoBean, while writeToParcel and the protected Parcel constructor move its six
 * values in a fixed order. Every getter and setter goes through the realmGet$ and realmSet$
 * accessors, so a RealmObjectProxy subclass can supply the storage.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evrenor_ipen_model_database_dao_BabyInfoDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * @brief 宝宝信息
 */

public class BabyInfoDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_BabyInfoDaoRealmProxyInterface {

    /**
     * id is the Realm primary key, so no two stored profiles may share an id. A new instance
     * starts at 0 until setId or copy assigns a value.
     */
    @PrimaryKey
    private long id;
    private String nickname;
    private int sex;
    private long birthday;           //生日
    private String headImg;
    private String deviceId;


    /**
     * Reads id, nickname, sex, birthday, headImg and deviceId, matching the order of
     * writeToParcel. id and birthday are longs and must be read with readLong.
     */
    protected BabyInfoDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(in.readLong());
        realmSet$nickname(in.readString());
        realmSet$sex(in.readInt());
        realmSet$birthday(in.readLong());
        realmSet$headImg(in.readString());
        realmSet$deviceId(in.readString());
    }

    /**
     * Parcelable factory; newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<BabyInfoDao> CREATOR = new Creator<BabyInfoDao>() {
        @Override
        public BabyInfoDao createFromParcel(Parcel in) {
            return new BabyInfoDao(in);
        }

        @Override
        public BabyInfoDao[] newArray(int size) {
            return new BabyInfoDao[size];
        }
    };

    /**
     * Used for both plain and proxy construction; every field stays null or 0 until it is set.
     */
    public BabyInfoDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public int getSex() {
        return realmGet$sex();
    }

    public void setSex(int sex) {
        realmSet$sex(sex);
    }

    public long getBirthday() {
        return realmGet$birthday();
    }

    public void setBirthday(long birthday) {
        realmSet$birthday(birthday);
    }

    public String getHeadImg() {
        return realmGet$headImg();
    }

    public void setHeadImg(String headImg) {
        realmSet$headImg(headImg);
    }

    public String getDeviceId() {
        return realmGet$deviceId();
    }

    public void setDeviceId(String deviceId) {
        realmSet$deviceId(deviceId);
    }

    /**
     * Copies all six values from the bean, including id, so this object takes on the bean's
     * primary key. If ObjectUtils.isEmpty reports src as empty, every value stays as it was.
     */
    public void copy(BabyInfoBean src) {
        if (ObjectUtils.isEmpty(src)) return;

        setId(src.getId());
        setNickname(src.getNickname());
        setSex(src.getSex());
        setBirthday(src.getBirthday());
        setHeadImg(src.getHeadImg());
        setDeviceId(src.getDeviceId());

    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order of id, nickname, sex, birthday, headImg and deviceId must stay in step with
     * the Parcel constructor. The flags argument is unused.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(realmGet$id());
        parcel.writeString(realmGet$nickname());
        parcel.writeInt(realmGet$sex());
        parcel.writeLong(realmGet$birthday());
        parcel.writeString(realmGet$headImg());
        parcel.writeString(realmGet$deviceId());
    }

    /**
     * Direct field accessors behind the public getters and setters; no checks are made, and nulls
     * and any numeric value pass through unchanged.
     */
    @Override
    public long realmGet$birthday() {
        return birthday;
    }

    @Override
    public String realmGet$deviceId() {
        return deviceId;
    }

    @Override
    public String realmGet$headImg() {
        return headImg;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public int realmGet$sex() {
        return sex;
    }

    @Override
    public void realmSet$birthday(long birthday) {
        this.birthday = birthday;
    }

    @Override
    public void realmSet$deviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void realmSet$headImg(String headImg) {
        this.headImg = headImg;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$sex(int sex) {
        this.sex = sex;
    }
}
