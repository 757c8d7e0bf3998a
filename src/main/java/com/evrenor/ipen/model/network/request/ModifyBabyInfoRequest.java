/*
 * Holds the baby to change by id with its new name, sex, birthday and picture link; ints and longs
 * stay 0 and strings null until set, so fields left unset hold 0 or null.
 */
package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Changes a baby of the signed-in user (/user/modifyBabyInfo).
 */
public class ModifyBabyInfoRequest extends BaseUserRequest {

    private long babyId;

    private String nickName;

    /**
     * Numeric code, as in CreateBabyInfoRequest.
     */
    private int sex;

    private long birthday;

    /**
     * Picture link, the same field ModifyUserInfoRequest uses for the user.
     */
    private String headImg;

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
