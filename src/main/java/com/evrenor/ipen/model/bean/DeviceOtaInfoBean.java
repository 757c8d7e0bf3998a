/*
 * Holds one over-the-air update entry for a device (version text, description, force flag, version
 * code and package URL) so it can be passed between Android components as a Parcel. The Parcel
 * constructor and writeToParcel list the five fields in the same order, because a Parcel is read
 * back strictly by position. CREATOR rebuilds instances through that constructor.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceOtaInfoBean implements Parcelable {

    private String otaVersion;
    private String description;
    /**
     * Kept as a plain int and passed through unchanged, with no check on its range.
     */
    private int isForce;
    private int versionCode;
    private String packUrl;

    public DeviceOtaInfoBean() {

    }

    /**
     * Reads the three strings and two ints in exactly the order writeToParcel wrote them, so a new
     * field must go at the same position in both methods.
     */
    protected DeviceOtaInfoBean(Parcel in) {
        otaVersion = in.readString();
        description = in.readString();
        isForce = in.readInt();
        versionCode = in.readInt();
        packUrl = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, including when
     * DevicePropBean rebuilds its typed list.
     */
    public static final Creator<DeviceOtaInfoBean> CREATOR = new Creator<DeviceOtaInfoBean>() {
        @Override
        public DeviceOtaInfoBean createFromParcel(Parcel in) {
            return new DeviceOtaInfoBean(in);
        }

        @Override
        public DeviceOtaInfoBean[] newArray(int size) {
            return new DeviceOtaInfoBean[size];
        }
    };

    public String getOtaVersion() {
        return otaVersion;
    }

    public void setOtaVersion(String otaVersion) {
        this.otaVersion = otaVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(otaVersion);
        dest.writeString(description);
        dest.writeInt(isForce);
        dest.writeInt(versionCode);
        dest.writeString(packUrl);
    }
}
