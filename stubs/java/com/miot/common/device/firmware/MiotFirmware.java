// Stand-in for the MIoT device SDK (com.miot, not served by any registry): a device's firmware
// versions, the one it runs and the newest one.
package com.miot.common.device.firmware;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MiotFirmware implements Parcelable {
    private final String currentVersion;
    private final String latestVersion;

    public MiotFirmware(String currentVersion, String latestVersion) {
        this.currentVersion = currentVersion;
        this.latestVersion = latestVersion;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public boolean isLatestVersion() {
        return TextUtils.isEmpty(latestVersion) || TextUtils.equals(currentVersion, latestVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currentVersion);
        dest.writeString(latestVersion);
    }

    public static final Creator<MiotFirmware> CREATOR = new Creator<MiotFirmware>() {
        @Override
        public MiotFirmware createFromParcel(Parcel source) {
            return new MiotFirmware(source.readString(), source.readString());
        }

        @Override
        public MiotFirmware[] newArray(int size) {
            return new MiotFirmware[size];
        }
    };
}
