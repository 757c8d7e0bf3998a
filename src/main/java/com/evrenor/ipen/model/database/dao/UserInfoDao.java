/*
 * Persists a user profile (location strings, several account identifiers, mobile, email, sex, user
 * type) as a Realm model keyed by an int id, and lets it cross component or process boundaries as
 * a Parcel. Data arrives from a UserInfoBean through copy. Every read or write goes through the
 * realmGet$/realmSet$ methods of the proxy interface, which here just touch the fields. The
 * fifteen fields must be written and read in one fixed order, the one shown in writeToParcel and
 * the Parcel constructor.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.UserInfoBean;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evrenor_ipen_model_database_dao_UserInfoDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class UserInfoDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_UserInfoDaoRealmProxyInterface {

    private String country;
    private String headImg; //头像
    private String city;
    private String openId;
    private String xiaomiId;
    private int sex;  //性别
    private String weixinId;
    private String mobile;
    private String localId;
    private String userId;
    private String province;    //用户个人资料填写的省份
    private String nickname;    //普通用户昵称
    /**
     * Realm primary key: this int id must be unique per stored user, and copy overwrites it with
     * the bean's id.
     */
    @PrimaryKey
    private int id;
    private int userType;
    private String email;

    public UserInfoDao() {
        // a managed Realm proxy needs its object context attached
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Mirrors writeToParcel one value at a time. Strings run from country through nickname, except
     * sex, which is the int in sixth position; then come the ints id and userType, and the string
     * email last. Reading email before userType, for instance, would misalign every value after
     * it.
     */
    protected UserInfoDao(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$country(in.readString());
        realmSet$headImg(in.readString());
        realmSet$city(in.readString());
        realmSet$openId(in.readString());
        realmSet$xiaomiId(in.readString());
        realmSet$sex(in.readInt());
        realmSet$weixinId(in.readString());
        realmSet$mobile(in.readString());
        realmSet$localId(in.readString());
        realmSet$userId(in.readString());
        realmSet$province(in.readString());
        realmSet$nickname(in.readString());
        realmSet$id(in.readInt());
        realmSet$userType(in.readInt());
        realmSet$email(in.readString());
    }

    /**
     * Android uses this to rebuild UserInfoDao objects from a Parcel, and newArray for typed
     * arrays whose elements start as null.
     */
    public static final Creator<UserInfoDao> CREATOR = new Creator<UserInfoDao>() {
        @Override
        public UserInfoDao createFromParcel(Parcel in) {
            return new UserInfoDao(in);
        }

        @Override
        public UserInfoDao[] newArray(int size) {
            return new UserInfoDao[size];
        }
    };

    /**
     * Zero declares no file descriptors among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in declaration order, country first and email last. Any change here must be matched
     * in the Parcel constructor, since a Parcel stores values by position without names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$country());
        dest.writeString(realmGet$headImg());
        dest.writeString(realmGet$city());
        dest.writeString(realmGet$openId());
        dest.writeString(realmGet$xiaomiId());
        dest.writeInt(realmGet$sex());
        dest.writeString(realmGet$weixinId());
        dest.writeString(realmGet$mobile());
        dest.writeString(realmGet$localId());
        dest.writeString(realmGet$userId());
        dest.writeString(realmGet$province());
        dest.writeString(realmGet$nickname());
        dest.writeInt(realmGet$id());
        dest.writeInt(realmGet$userType());
        dest.writeString(realmGet$email());
    }

    public String getCountry() {
        return realmGet$country();
    }

    public void setCountry(String country) {
        realmSet$country(country);
    }

    public String getHeadImg() {
        return realmGet$headImg();
    }

    public void setHeadImg(String headImg) {
        realmSet$headImg(headImg);
    }

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public String getOpenId() {
        return realmGet$openId();
    }

    public void setOpenId(String openId) {
        realmSet$openId(openId);
    }

    public String getXiaomiId() {
        return realmGet$xiaomiId();
    }

    public void setXiaomiId(String xiaomiId) {
        realmSet$xiaomiId(xiaomiId);
    }

    public int getSex() {
        return realmGet$sex();
    }

    public void setSex(int sex) {
        realmSet$sex(sex);
    }

    public String getWeixinId() {
        return realmGet$weixinId();
    }

    public void setWeixinId(String weixinId) {
        realmSet$weixinId(weixinId);
    }

    public String getMobile() {
        return realmGet$mobile();
    }

    public void setMobile(String mobile) {
        realmSet$mobile(mobile);
    }

    public String getLocalId() {
        return realmGet$localId();
    }

    public void setLocalId(String localId) {
        realmSet$localId(localId);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getProvince() {
        return realmGet$province();
    }

    public void setProvince(String province) {
        realmSet$province(province);
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getUserType() {
        return realmGet$userType();
    }

    public void setUserType(int userType) {
        realmSet$userType(userType);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    /**
     * Copies all fifteen fields, the id included, so the object takes on the bean's identity. A
     * null bean leaves the object unchanged, while null strings in the bean replace existing
     * values.
     */
    public void copy(UserInfoBean from) {
        if (null == from) {
            return;
        }
        setCountry(from.getCountry());
        setHeadImg(from.getHeadImg());
        setCity(from.getCity());
        setOpenId(from.getOpenId());
        setXiaomiId(from.getXiaomiId());
        setSex(from.getSex());
        setWeixinId(from.getWeixinId());
        setMobile(from.getMobile());
        setLocalId(from.getLocalId());
        setUserId(from.getUserId());
        setProvince(from.getProvince());
        setNickname(from.getNickname());
        setId(from.getId());
        setUserType(from.getUserType());
        setEmail(from.getEmail());
    }

    /**
     * Field accessors required by the proxy interface; the public getters and setters route
     * through them so that a subclass overriding them controls all storage access.
     */
    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$headImg() {
        return headImg;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$localId() {
        return localId;
    }

    @Override
    public String realmGet$mobile() {
        return mobile;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$openId() {
        return openId;
    }

    @Override
    public String realmGet$province() {
        return province;
    }

    @Override
    public int realmGet$sex() {
        return sex;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public int realmGet$userType() {
        return userType;
    }

    @Override
    public String realmGet$weixinId() {
        return weixinId;
    }

    @Override
    public String realmGet$xiaomiId() {
        return xiaomiId;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$headImg(String headImg) {
        this.headImg = headImg;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$localId(String localId) {
        this.localId = localId;
    }

    @Override
    public void realmSet$mobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$openId(String openId) {
        this.openId = openId;
    }

    @Override
    public void realmSet$province(String province) {
        this.province = province;
    }

    @Override
    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$userType(int userType) {
        this.userType = userType;
    }

    @Override
    public void realmSet$weixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    @Override
    public void realmSet$xiaomiId(String xiaomiId) {
        this.xiaomiId = xiaomiId;
    }
}
