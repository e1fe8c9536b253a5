package com.lecloud.sdk.api.md.entity.vod.cloud;

/**
 * The customer who owns a video.
 */
public class UserInfo {
    /**
     * Null when the answer lacks it.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }
}
