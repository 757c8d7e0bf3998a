/*
 * Reads a Wi-Fi or Ethernet hardware address from whichever source the running API level allows
 * and returns it in uppercase without colons. Below API 23 it asks WifiManager; on API 23 it scans
 * network interfaces and falls back to sysfs files; above that it scans interfaces and falls back
 * to WifiManager. Each reader swallows its own errors and reports failure as null or an empty
 * string. getMacAddress2 puts a fixed placeholder in place of null, so its result is never null,
 * though it can be empty when WifiManager yields "".
 */
package com.dravaren.basesdk.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

class MacAddress {

    public static String getMacAddress2(Context context) {
        String macAddress;

        if (context != null) {
            int currentApiVersion = Build.VERSION.SDK_INT;
            if (currentApiVersion < Build.VERSION_CODES.M) {
                macAddress = getMacFromWifi(context);
            } else if (currentApiVersion == Build.VERSION_CODES.M) {
                macAddress = getMacFromInterfaces();
                if (TextUtils.isEmpty(macAddress)) {
                    macAddress = getMacFromFile();
                }

            } else {
                macAddress = getMacFromInterfaces();
                if (TextUtils.isEmpty(macAddress)) {
                    macAddress = getMacFromWifi(context);
                }
            }
        } else macAddress = null;
        // Only null is replaced; an empty string from getMacFromWifi passes through as empty.
        if (macAddress == null) macAddress = "02:00:00:00:00:00";
        // E.g. "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
        macAddress = macAddress.replace(":", "").toUpperCase();
        return macAddress;
    }

    private static String getMacFromWifi(Context context) {
        if (context == null) return "";
        try {
            @SuppressLint("WifiManagerLeak") WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Without ACCESS_WIFI_STATE it returns "" rather than querying the manager.
            if (!hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) return "";
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                // A null WifiInfo throws here, and the catch below turns that into "".
                return info.getMacAddress();
            }
        } catch (Throwable ex) {
        }
        return "";
    }

    private static String getMacFromFile() {
        try {
            // Tried in order; the first file that yields a non-null line wins, and null means none
            // was readable.
            String[] paths = new String[]{"/sys/class/net/wlan0/address", "/sys/class/net/eth0/address", "/sys/devices/virtual/net/wlan0/address"};
            for (String path : paths) {
                try {
                    String macAddress = readFirstLine(path);
                    if (macAddress != null) return macAddress;
                } catch (Throwable e) {
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }

    private static String getMacFromInterfaces() {
        String macSerial = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                // The first interface named wlan0 or eth0 ends the scan, whether or not it reports
                // an address.
                if ("wlan0".equals(networkInterface.getName()) || "eth0".equals(networkInterface.getName())) {
                    byte[] address = networkInterface.getHardwareAddress();
                    if (address != null && address.length != 0) {
                        StringBuilder hex = new StringBuilder();
                        for (byte b : address) {
                            // %X treats a negative byte as unsigned, e.g. byte -86 gives "AA:".
                            hex.append(String.format("%02X:", b));
                        }
                        if (hex.length() > 0) {
                            // Drops the trailing colon, leaving six pairs joined by colons for a
                            // 6-byte address.
                            hex.deleteCharAt(hex.length() - 1);
                        }
                        String gateway = hex.toString();
                        // Lowercased here; getMacAddress2 uppercases the result again.
                        macSerial = gateway.toLowerCase(Locale.getDefault());
                    }
                    break;
                }
            }
        } catch (Throwable e) {
        }
        return macSerial;
    }

    /**
     * Returns the first line of the file, or null on any error.
     */
    private static String readFirstLine(String filePath) {
        String macAddress = null;
        try {
            FileReader fileReader = new FileReader(filePath);
            BufferedReader br = null;
            try {
                br = new BufferedReader(fileReader, 1024);
                macAddress = br.readLine();
            } finally {
                try {
                    if (fileReader != null) fileReader.close();
                } catch (Throwable throwable1) {
                }
                if (br != null) br.close();
            }
        } catch (Throwable th) {
        }
        return macAddress;
    }

    public static boolean hasPermission(Context context, String permission) {
        boolean has = false;
        if (context == null) {
            return has;
        } else {
            // From API 23 this calls Context.checkSelfPermission through reflection, and any
            // failure counts as not granted; older levels ask PackageManager about this package.
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    Class context_cls = Class.forName(Context.class.getName());
                    Method checkSelfPermission = context_cls.getMethod("checkSelfPermission", String.class);
                    int flag = (int) checkSelfPermission.invoke(context, permission);
                    has = flag == PackageManager.PERMISSION_GRANTED;
                } catch (Throwable e) {
                }
            } else {
                has = context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            }
        }
        return has;
    }


}
