/*
 * Builds device identifiers from the telephony ids, the build model and brand, and the Wi-Fi MAC
 * address, and hashes their concatenation with MD5 into 32 lowercase hex characters.
 * getUniqueDeviceId appends a millisecond timestamp to that hash and caches the result in a static
 * field. The timestamp is therefore fixed by the first successful call for the life of the
 * process. The IMEI and MAC getters turn an absent value or a thrown exception into an empty
 * string, while the subscriber id falls back to a second hash.
 */
package com.lecloud.sdk.api.ad.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceIdUtil {
    private static String cachedDeviceId = null;

    private static String getModel() {
        String model = Build.MODEL;
        if (model == null || model.length() <= 0) {
            model = "";
        }
        return model;
    }

    public static String getDeviceId(Context context) {
        // IMEI, subscriber id, model, brand and MAC are joined with no separator before hashing,
        // so a change in any one source gives a different id. A null subscriber id is appended as
        // the text "null".
        return md5(new StringBuilder(String.valueOf(getImei(context))).append(getImsi(context)).append(getModel()).append(getBrand()).append(getMacAddress(context)).toString());

    }

    private static String md5(String string) {
        byte[] hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(string.getBytes("UTF-8"));
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (hash != null) {
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Each byte is masked to 0–255 and left-padded to two hex digits, so 0x0A becomes
                // "0a" rather than "a". This keeps the output exactly 32 characters.
                if (Integer.toHexString(b & 255).length() == 1) {
                    hex.append("0").append(Integer.toHexString(b & 255));
                } else {
                    hex.append(Integer.toHexString(b & 255));
                }
            }
            return hex.toString();
        }
        // This is reached only when digesting failed: the exceptions above are printed and then
        // surface as this unchecked exception.
        throw new RuntimeException("no device Id");
    }


    private static String getBrand() {
        String brand = Build.BRAND;
        if (brand == null || brand.length() <= 0) {
            brand = "";
        }
        return brand;
    }

    public static String getUniqueDeviceId(Context context) {
        // The id is built at most once per process, on the first call with a non-null context.
        // With an empty cache and a null context the method returns null. Example: hash h created
        // at time t gives "h_t" for every later call.
        if (TextUtils.isEmpty(cachedDeviceId) && context != null) {
            cachedDeviceId = new StringBuilder(String.valueOf(getDeviceId(context))).append("_").append(System.currentTimeMillis()).toString();
        }
        return cachedDeviceId;
    }

    public static String getMacAddress(Context context) {
        String macAddress = "";
        if (context != null) {
            try {
                macAddress = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
                if (macAddress == null || macAddress.length() <= 0) {
                    macAddress = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return macAddress;
    }

    private static String getFallbackId(Context context) {
        return md5(new StringBuilder(String.valueOf(getImei(context))).append(getModel()).append(getBrand()).append(getMacAddress(context)).toString());
    }

    private static String getImei(Context context) {
        String deviceId = "";
        if (context != null) {
            try {
                deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                if (deviceId != null && deviceId.length() > 0) {
                    deviceId = deviceId.replace(" ", "");
                } else {
                    deviceId = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    private static String getImsi(Context context) {
        String subscriberId = "";
        if (context != null) {
            // Because the value starts as null, a failure in the lookup below returns null instead
            // of an empty string.
            subscriberId = null;
            try {
                subscriberId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
                if (subscriberId != null && subscriberId.length() > 0) {
                    subscriberId.replace(" ", "");
                    if (TextUtils.isEmpty(subscriberId)) {
                        subscriberId = getFallbackId(context);
                    }
                } else {
                    // Without a subscriber id, an MD5 of IMEI, model, brand and MAC is used, so
                    // getDeviceId still receives a non-empty value here.
                    subscriberId = getFallbackId(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return subscriberId;
    }
}
