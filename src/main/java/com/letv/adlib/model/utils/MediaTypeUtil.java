/*
 * Guesses a MIME type from a URL by looking for known extensions anywhere in the lowercased
 * string. A null or empty URL gives "text/plain", and a URL with no known extension falls back to
 * "video/x-flv".
 */
package com.letv.adlib.model.utils;

import android.text.TextUtils;

/**
 * 媒体相关工具类
 */
public class MediaTypeUtil {

    public static String getResourceType(String url) {
        String mediaType;
        if (TextUtils.isEmpty(url)) {
            return "text/plain";
        } else {
            mediaType = "video/x-flv";
        }

        // Lowercasing makes ".MP4" match ".mp4".
        url = url.toLowerCase();

        // Checks run in this order and the first hit wins, so a URL holding both ".mp4" and ".png"
        // gives "video/mp4"; the letvextid=1 parameter also marks a URL as FLV.
        if (url.contains(".flv") || url.contains("letvextid=1")) {
            mediaType = "video/x-flv";
        } else if (url.contains(".mp4") || url.contains(".f4v")) {
            mediaType = "video/mp4";
        } else if (url.contains(".swf")) {
            mediaType = "application/x-shockwave-flash";
        } else if (url.contains(".jpg") || url.contains(".jpeg")) {
            mediaType = "image/jpeg";
        } else if (url.contains(".png")) {
            mediaType = "image/png";
        } else if (url.contains(".gif")) {
            mediaType = "image/gif";
        }

        return mediaType;
    }
}
