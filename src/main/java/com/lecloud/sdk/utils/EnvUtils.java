package com.lecloud.sdk.utils;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Environment facts sent with the env stats request.
 */
public final class EnvUtils {
    private EnvUtils() {
    }

    /** The environment signature: MD5 (lowercase hex) of the system build fingerprint. */
    public static String getCsValue() throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(String.valueOf(Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // Masking with 255 keeps negative bytes at two digits, so -1 becomes "ff". The result
            // is always 32 characters.
            hex.append(String.format("%02x", b & 255));
        }
        return hex.toString();
    }
}
