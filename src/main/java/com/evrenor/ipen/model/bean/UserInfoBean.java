/*
 * Holds the signed-in user's profile fields as received from the server and can be refilled from
 * the stored UserInfoDao with copy. copy reads all fifteen fields from the dao getter by getter,
 * so a new field here needs a matching dao getter and a line in copy, or it will stay at its
 * default when the profile is loaded from storage.
 */
package com.evrenor.ipen.model.bean;

import com.evrenor.ipen.model.database.dao.UserInfoDao;
import com.evrenor.ipen.utils.ObjectUtils;

/**
 * The signed-in user's profile as the server sends it; the user Realm keeps it as UserInfoDao.
 */
public class UserInfoBean {

    private String country;
    private String headImg;
    private String city;
    private String openId;
    private String xiaomiId;
    private int sex;
    private String weixinId;
    private String mobile;
    /**
     * Three identifiers are kept side by side, localId and userId as text and id as an int; copy
     * overwrites all three, so after a copy they always come from the same dao.
     */
    private String localId;
    private String userId;
    private String province;
    private String nickname;
    private int id;
    private int userType;
    private String email;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getXiaomiId() {
        return xiaomiId;
    }

    public void setXiaomiId(String xiaomiId) {
        this.xiaomiId = xiaomiId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Takes every field from the dao. An empty dao changes nothing.
     */
    public void copy(UserInfoDao dao) {
        // The guard returns before the first setter, so there is no partly copied state; past it
        // each setter overwrites unconditionally, so a null text or zero number in the dao
        // replaces whatever the bean held, for example a dao with a null email clears the bean's
        // email.
        if (ObjectUtils.isEmpty(dao)) return;
        setCountry(dao.getCountry());
        setHeadImg(dao.getHeadImg());
        setCity(dao.getCity());
        setOpenId(dao.getOpenId());
        setXiaomiId(dao.getXiaomiId());
        setSex(dao.getSex());
        setWeixinId(dao.getWeixinId());
        setMobile(dao.getMobile());
        setLocalId(dao.getLocalId());
        setUserId(dao.getUserId());
        setProvince(dao.getProvince());
        setNickname(dao.getNickname());
        // Each setter touches only its own field, so the order of these lines does not change the
        // result.
        setId(dao.getId());
        setUserType(dao.getUserType());
        setEmail(dao.getEmail());
    }
}
