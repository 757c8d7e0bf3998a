package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * A command to a device (/user/deviceCmd): set_childlock or set_light with "1"/"0", or set_ota
 * with the package URL, its version and version code.
 */
public class DeviceCmdRequest extends BaseUserRequest {

    private String deviceId;

    private String type;

    /**
     * A flag, "1" or "0", for set_childlock and set_light; the package URL for set_ota.
     */
    private String value;

    /**
     * Used only with set_ota, together with versionCode.
     */
    private String otaVersion;

    private int versionCode;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOtaVersion() {
        return otaVersion;
    }

    public void setOtaVersion(String otaVersion) {
        this.otaVersion = otaVersion;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /** The value of an on/off command: "1" for on, "0" for off. */
    public void setValue(boolean on) {
        // Both setValue overloads write the same field, so the last call wins.
        this.value = on ? "1" : "0";
    }
}
