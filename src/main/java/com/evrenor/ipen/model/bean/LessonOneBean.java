/*
 * Bundles a login flag, a list of BabyInfoBean and a LearnTimeListBean into one parcelable object.
 * The Parcel constructor reads the byte, the typed list and the nested parcelable in the order
 * writeToParcel writes them.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LessonOneBean implements Parcelable{

    /**
     * The fields are public and also have getters and setters, so callers may change them either
     * way; the field isLogin and the method isLogin() share one name.
     */
    public boolean isLogin;
    public List<BabyInfoBean> babyInfoBeans;
    public LearnTimeListBean timeListBean;

    public LessonOneBean() {}

    protected LessonOneBean(Parcel in) {
        // A Parcel has no boolean slot here, so the flag travels as a byte: writeToParcel stores 1
        // or 0, and any nonzero byte reads back as true.
        isLogin = in.readByte() != 0;
        // A null list round-trips as null, and each element is rebuilt through
        // BabyInfoBean.CREATOR.
        babyInfoBeans = in.createTypedArrayList(BabyInfoBean.CREATOR);
        timeListBean = in.readParcelable(LearnTimeListBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isLogin ? 1 : 0));
        dest.writeTypedList(babyInfoBeans);
        dest.writeParcelable(timeListBean, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LessonOneBean> CREATOR = new Creator<LessonOneBean>() {
        @Override
        public LessonOneBean createFromParcel(Parcel in) {
            return new LessonOneBean(in);
        }

        @Override
        public LessonOneBean[] newArray(int size) {
            return new LessonOneBean[size];
        }
    };

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public List<BabyInfoBean> getBabyInfoBeans() {
        return babyInfoBeans;
    }

    public void setBabyInfoBeans(List<BabyInfoBean> babyInfoBeans) {
        this.babyInfoBeans = babyInfoBeans;
    }

    public LearnTimeListBean getTimeListBean() {
        return timeListBean;
    }

    public void setTimeListBean(LearnTimeListBean timeListBean) {
        this.timeListBean = timeListBean;
    }
}
