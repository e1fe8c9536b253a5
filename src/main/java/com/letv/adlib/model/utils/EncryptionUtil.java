/*
 * Hashes text with MD5 and returns the lowercase hex digest.
 */
package com.letv.adlib.model.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 加密工具
 */
public class EncryptionUtil {

    /**
     * UTF-8文本的MD5，32位小写十六进制
     */
    public static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(32);
        for (byte b : digest) {
            // & 0xff maps a negative byte such as -1 to 255 ("ff"), and %02x pads 10 to "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
