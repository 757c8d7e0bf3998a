/*
 * Reports whether a device is bound and gives the id of the bound device, and passes both between
 * components as a Parcelable.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QrCodeWifiBoundBean implements Parcelable{

    private boolean isBound;
    private String boundDeviceId;

    public QrCodeWifiBoundBean() {

    }

    /**
     * The parcel order is boundDeviceId, then isBound, which is the reverse of the field
     * declarations. The constructor and writeToParcel must both keep this order.
     */
    protected QrCodeWifiBoundBean(Parcel in) {
        boundDeviceId = in.readString();
        isBound = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.boundDeviceId);
        // The flag is written as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (this.isBound ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QrCodeWifiBoundBean> CREATOR = new Creator<QrCodeWifiBoundBean>() {
        @Override
        public QrCodeWifiBoundBean createFromParcel(Parcel in) {
            return new QrCodeWifiBoundBean(in);
        }

        @Override
        public QrCodeWifiBoundBean[] newArray(int size) {
            return new QrCodeWifiBoundBean[size];
        }
    };

    public boolean isBound() {
        return isBound;
    }

    public void setBound(boolean isBound) {
        this.isBound = isBound;
    }

    public String getBoundDeviceId() {
        return boundDeviceId;
    }

    public void setBoundDeviceId(String boundDeviceId) {
        this.boundDeviceId = boundDeviceId;
    }
}
