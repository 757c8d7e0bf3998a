/*
 * Supplies device identifiers from static settings: the id kept by DeviceIdStorage, or else one
 * built from hardware values chosen by the configured UdidType. getDeviceId first writes any id
 * given to setCachedDeviceId into storage, then returns the stored id if storage holds a valid
 * one. Only when nothing valid is stored does it fall back to getUdidByType, and this class does
 * not write that computed value back. getDeviceName returns the override id when one is set, or
 * else a lowercased, space-free name built from Build fields.
 */
package com.dravaren.basesdk.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.dravaren.basesdk.common.UdidType;
import com.dravaren.basesdk.common.utils.LogUtils;

public class DeviceIdProvider {
    private static final String TAG = "a";
    private static boolean isDemoDevice = false;
    static private UdidType udidType;
    private static String cachedDeviceId = null;
    private static String overrideId = null;

    public static void setUdidType(UdidType udidType) {
        DeviceIdProvider.udidType = udidType;
    }

    public static void setOverrideId(String overrideId) {
        DeviceIdProvider.overrideId = overrideId;
    }

    public static String getDeviceId(Context context) {
        LogUtils.d(TAG, "deviceID=" + DeviceIdStorage.loadDeviceId(context));
        if (null != cachedDeviceId) {
            String id;
            // saveDeviceId only replaces a missing or invalid value, so a differing stored id is
            // removed first; e.g. stored "A" and cached "B" lead to a clear, then a save of "B".
            if (!cachedDeviceId.equals(id = DeviceIdStorage.loadDeviceId(context))) {
                DeviceIdStorage.clearDeviceId(context);
            }
            DeviceIdStorage.saveDeviceId(context, cachedDeviceId);
        }
        // loadDeviceId turns the placeholder id into null, so a stored placeholder also leads to
        // the hardware fallback.
        if (null != DeviceIdStorage.loadDeviceId(context)) {
            return DeviceIdStorage.loadDeviceId(context);
        } else {
            // first load from DeviceIdStorage,if null then from system
            return getUdidByType(context, udidType);
        }
    }

    public static String getVersionName(Context context) {
        String versionName = null;
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        try {
            // Flags of 0 ask only for basic package info; on any failure versionName stays null.
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            //ignore
        }

        return versionName;
    }

    private static String getNormalizedModel() {
        // Removes every space and lowercases, e.g. "Model X 1" becomes "modelx1".
        return Build.MODEL.replaceAll(" ", "").toLowerCase();
    }

    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setCachedDeviceId(String cachedDeviceId) {
        DeviceIdProvider.cachedDeviceId = cachedDeviceId;
    }

    private static String getUdidByType(Context context, UdidType type) {
        String udid;
        switch (type) {
            case MAC_ADDRESS:
                udid = MacAddress.getMacAddress2(context);
                break;

            case SERIAL_NUMBER:
                udid = getSerialNumber();
                break;

            default:
                // Joins the colon-free uppercase MAC and the Android ID with an underscore.
                udid = MacAddress.getMacAddress2(context) + "_" + getAndroidId(context);
                break;

        }
        return udid;
    }

    @SuppressLint("MissingPermission")
    private static String getSerialNumber() {
        String serial = "unknown";
        try {
            // From API 26 the serial comes from Build.getSerial, which throws SecurityException
            // without the phone-state permission; any exception leaves "unknown".
            serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (Exception e) {
            //ignore
        }
        return serial;
    }

    public static String getDeviceName() {
        if (null != overrideId)
            return overrideId;
        // Models containing "rk312x" are named from Build.ID plus the model; all others from brand
        // plus model, e.g. brand "My Brand" and model "X 1" give "mybrand_x1".
        if (getNormalizedModel().replaceAll(" ", "").toLowerCase().contains("rk312x")) {
            if (isDemoDevice)
                return "DEMO_I6s";
            else return Build.ID.replaceAll(" ", "").toLowerCase() + "_" + Build.MODEL.replaceAll(" ", "").toLowerCase();
        } else {
            if (isDemoDevice) return "USB_A3";
            else
                return Build.BRAND.replaceAll(" ", "").toLowerCase() + "_" + Build.MODEL.replaceAll(" ", "").toLowerCase();
        }
    }

}
