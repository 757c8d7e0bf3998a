/*
 * Holds a privacy-check result (id, version number, a user URL, a privacy URL and remarks) and
 * parcels the five fields.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckPrivacyResultBean implements Parcelable {

    private int id;
    private int version;
    private String user_url;
    private String privacy_url;
    private String remarks;

    public CheckPrivacyResultBean() {

    }
    /**
     * Reads id and version as ints, then the three strings, in the order writeToParcel uses. Both
     * URL fields are strings, so swapping them in one method would pass the type system and
     * silently exchange the URLs.
     */
    protected CheckPrivacyResultBean(Parcel in) {
        id = in.readInt();
        version = in.readInt();
        user_url = in.readString();
        privacy_url = in.readString();
        remarks = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUser_url() {
        return user_url;
    }

    public void setUser_url(String user_url) {
        this.user_url = user_url;
    }

    public String getPrivacy_url() {
        return privacy_url;
    }

    public void setPrivacy_url(String privacy_url) {
        this.privacy_url = privacy_url;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Writes the same five values, ints before strings; any new field must go at the same position
     * here and in the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(version);
        dest.writeString(user_url);
        dest.writeString(privacy_url);
        dest.writeString(remarks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckPrivacyResultBean> CREATOR = new Creator<CheckPrivacyResultBean>() {
        @Override
        public CheckPrivacyResultBean createFromParcel(Parcel in) {
            return new CheckPrivacyResultBean(in);
        }

        @Override
        public CheckPrivacyResultBean[] newArray(int size) {
            return new CheckPrivacyResultBean[size];
        }
    };
}
