/*
 * Represents one child profile (id, nickname, sex code, birthday, head image and device id) plus
 * an isCheck flag, as a Parcelable. It can be built empty, from all seven values, or from a
 * Parcel, or filled from a BabyInfoDao through copy. toString prints every field.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.BabyInfoDao;
import com.evrenor.ipen.utils.ObjectUtils;

public class BabyInfoBean implements Parcelable {
    private long id;
    private String nickname;
    private int sex;
    private long birthday;
    private String headImg;
    private String deviceId;
    /**
     * isCheck is state held only on the bean: copy does not set it, while the parcel and the
     * seven-argument constructor do.
     */
    private boolean isCheck;

    public BabyInfoBean() {
    }

    public BabyInfoBean(long id, String nickname, int sex, long birthday, String headImg, String deviceId, boolean isCheck) {
        this.id = id;
        this.nickname = nickname;
        this.sex = sex;
        this.birthday = birthday;
        this.headImg = headImg;
        this.deviceId = deviceId;
        this.isCheck = isCheck;
    }

    /**
     * Reads the seven values in writeToParcel's order; isCheck comes back from one byte, and any
     * nonzero byte reads as true.
     */
    protected BabyInfoBean(Parcel in) {
        id = in.readLong();
        nickname = in.readString();
        sex = in.readInt();
        birthday = in.readLong();
        headImg = in.readString();
        deviceId = in.readString();
        isCheck = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(nickname);
        dest.writeInt(sex);
        dest.writeLong(birthday);
        dest.writeString(headImg);
        dest.writeString(deviceId);
        // Stores the boolean as byte 1 for true and 0 for false, matching the constructor's
        // comparison with zero.
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    /**
     * Returns 0: no file descriptors are parceled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BabyInfoBean> CREATOR = new Creator<BabyInfoBean>() {
        @Override
        public BabyInfoBean createFromParcel(Parcel in) {
            return new BabyInfoBean(in);
        }

        @Override
        public BabyInfoBean[] newArray(int size) {
            return new BabyInfoBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Copies the six DAO-backed fields and leaves isCheck as it was, so a checked bean copied from
     * a DAO stays checked. When ObjectUtils.isEmpty judges the DAO empty, nothing changes.
     */
    public void copy(BabyInfoDao babyInfoDao){
        if(ObjectUtils.isEmpty(babyInfoDao)){
            return;
        }
        setId(babyInfoDao.getId());
        setNickname(babyInfoDao.getNickname());
        setSex(babyInfoDao.getSex());
        setBirthday(babyInfoDao.getBirthday());
        setHeadImg(babyInfoDao.getHeadImg());
        setDeviceId(babyInfoDao.getDeviceId());
    }

    /**
     * String fields are wrapped in single quotes, so a null nickname prints as 'null'.
     */
    @Override
    public String toString() {
        return "BabyInfoBean{" +
                "id=" + id +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", birthday=" + birthday +
                ", headImg='" + headImg + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
