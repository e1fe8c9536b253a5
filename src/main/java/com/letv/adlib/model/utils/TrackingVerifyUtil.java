/*
 * Computes a CRC32 check code over a fixed sequence of tracking fields.
 */
package com.letv.adlib.model.utils;

import com.letv.adlib.model.request.TrackingReqArkInfo;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * ARK监测地址的校验
 */
public class TrackingVerifyUtil {

    /**
     * 校验码：rt、oid、im、uid、cuid、t、data（未编码）依次以"|"连接后的CRC32，十六进制
     */
    public static String genCRCStr(TrackingReqArkInfo arkInfo) {
        // The field order is part of the code; a null field becomes the text "null" in the joined
        // string.
        String raw = arkInfo.rt + "|" + arkInfo.oid + "|" + arkInfo.im + "|" + arkInfo.uid + "|"
                + arkInfo.cuid + "|" + arkInfo.t + "|" + arkInfo.data;
        CRC32 crc = new CRC32();
        crc.update(raw.getBytes(StandardCharsets.UTF_8));
        // toHexString does not zero-pad, so the result is 1 to 8 characters; for example, a CRC of
        // 0x0abc gives "abc".
        return Long.toHexString(crc.getValue());
    }
}
