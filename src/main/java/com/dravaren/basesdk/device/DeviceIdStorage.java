/*
 * Keeps the device id and a log-upload timestamp in the private SharedPreferences file "dravaren".
 * The id "020000000000" counts as absent: loadDeviceId hides it and saveDeviceId overwrites it, so
 * a placeholder never blocks a real id.
 */
package com.dravaren.basesdk.device;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceIdStorage {

    public static void saveDeviceId(Context context, String id) {
        SharedPreferences prefs = context.getSharedPreferences("dravaren", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("deviceId", null);
        // Write-once: an existing valid id is kept, so a caller can replace it only after
        // clearDeviceId.
        if (deviceId == null || isInvalidDeviceId(deviceId)) {
            prefs.edit().putString("deviceId", id).apply();
        }
    }

    public static long getUploadLogTime(Context context) {
        // Returns the fixed default until saveUploadLogTime has stored a value.
        return context.getApplicationContext().getSharedPreferences("dravaren", Context.MODE_PRIVATE).getLong("uploadlog", 1575606784L);
    }

    public static void clearDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("dravaren", Context.MODE_PRIVATE);
        prefs.edit().remove("deviceId").apply();
    }

    public static String loadDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("dravaren", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("deviceId", null);
        return isInvalidDeviceId(deviceId) ? null : deviceId;
    }

    private static boolean isInvalidDeviceId(String id) {
        // Equals the fallback that MacAddress.getMacAddress2 returns once its colons are stripped.
        return "020000000000".equals(id);
    }

    public static void saveUploadLogTime(Context context, long time) {
        context.getApplicationContext().getSharedPreferences("dravaren", Context.MODE_PRIVATE).edit().putLong("uploadlog", time).apply();
    }
}
