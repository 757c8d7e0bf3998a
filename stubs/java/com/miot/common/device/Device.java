// Stand-in for the MIoT device SDK (com.miot, not served by any registry): a device as the cloud
// knows it (id, token, type, whether it is reachable, firmware versions and services). It travels
// through a Parcel by id: the device manager's copy is what comes back.
package com.miot.common.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.miot.api.MiotManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class Device implements Parcelable {
    private final String deviceId;
    private final String deviceToken;
    private final DeviceType type;
    private boolean online = true;
    private String firmwareVersion = "";
    private String latestFirmwareVersion = "";
    private final Map<String, Service> services = new LinkedHashMap<>();

    public Device(String deviceId, String deviceToken, String typeName) {
        this.deviceId = deviceId;
        this.deviceToken = deviceToken;
        this.type = new DeviceType(typeName);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public DeviceType getType() {
        return type;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getLatestFirmwareVersion() {
        return latestFirmwareVersion;
    }

    public void setFirmwareVersions(String current, String latest) {
        this.firmwareVersion = current;
        this.latestFirmwareVersion = latest;
    }

    public Device addService(Service service) {
        service.setDevice(this);
        services.put(service.getType(), service);
        return this;
    }

    public Service getService(String serviceType) {
        return services.get(serviceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(deviceToken);
        dest.writeString(type.getName());
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            String id = source.readString();
            String token = source.readString();
            String typeName = source.readString();
            Device known = MiotManager.getDeviceManager().findDevice(id);
            return known != null ? known : new Device(id, token, typeName);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
