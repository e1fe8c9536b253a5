package com.lecloud.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.UUID;

/**
 * Device facts sent with the stats requests.
 */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    /** An id made once per installation and kept in the app's preferences. */
    public static synchronized String getAuid(Context context) {
        // synchronized stops two first calls from making two ids. apply() updates the in-memory
        // value at once, so later reads see it.
        SharedPreferences prefs = context.getSharedPreferences("lecloud_sdk", Context.MODE_PRIVATE);
        String auid = prefs.getString("auid", null);
        if (auid == null) {
            // This gives 32 hex characters, a UUID's 36 less its four dashes. Clearing the app's
            // data makes a new id.
            auid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("auid", auid).apply();
        }
        return auid;
    }

    /** The Wi-Fi MAC address, or null when there is no Wi-Fi information. */
    public static String getMac(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? null : info.getMacAddress();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The connected network's SSID as the system gives it (often in double quotes), or null. */
    public static String getSsid(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? null : info.getSSID();
    }

    private static WifiInfo wifiInfo(Context context) {
        // The application context keeps the Wi-Fi service from holding on to an Activity.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi == null ? null : wifi.getConnectionInfo();
    }
}
