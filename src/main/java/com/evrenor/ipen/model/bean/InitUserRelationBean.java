/*
 * Holds a user-relation record made of an int status, three strings and a nested AuthTokenBean,
 * and lets it pass between Android components inside a Parcel. CREATOR hands the Parcel to the
 * protected constructor, which reads the fields back in exactly the order writeToParcel wrote
 * them, so the two methods must always change together.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InitUserRelationBean implements Parcelable{

    private int status;
    private String xiaomiId;
    private String mobile;
    private String sign;
    private AuthTokenBean xiaomiInfo;

    public InitUserRelationBean() {}

    /**
     * Reads the int, then the three strings, then the nested bean; if one side is reordered and
     * the other is not, every later value is misread.
     */
    protected InitUserRelationBean(Parcel in) {
        status = in.readInt();
        xiaomiId = in.readString();
        mobile = in.readString();
        sign = in.readString();
        // Uses AuthTokenBean's class loader so the nested type can be resolved; a null written by
        // writeParcelable comes back as null here.
        xiaomiInfo = in.readParcelable(AuthTokenBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(xiaomiId);
        dest.writeString(mobile);
        dest.writeString(sign);
        // Passes the caller's flags on so the nested bean is written under the same rules as its
        // parent.
        dest.writeParcelable(xiaomiInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this by the exact name CREATOR and uses it to rebuild single beans and to size
     * arrays of them.
     */
    public static final Creator<InitUserRelationBean> CREATOR = new Creator<InitUserRelationBean>() {
        @Override
        public InitUserRelationBean createFromParcel(Parcel in) {
            return new InitUserRelationBean(in);
        }

        @Override
        public InitUserRelationBean[] newArray(int size) {
            return new InitUserRelationBean[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getXiaomiId() {
        return xiaomiId;
    }

    public void setXiaomiId(String xiaomiId) {
        this.xiaomiId = xiaomiId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public AuthTokenBean getXiaomiInfo() {
        return xiaomiInfo;
    }

    public void setXiaomiInfo(AuthTokenBean xiaomiInfo) {
        this.xiaomiInfo = xiaomiInfo;
    }
}
