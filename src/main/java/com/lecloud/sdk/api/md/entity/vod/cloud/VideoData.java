package com.lecloud.sdk.api.md.entity.vod.cloud;

/**
 * The data part of a VOD answer.
 */
public class VideoData {
    /**
     * Either part is null when the answer leaves it out.
     */
    private VideoInfo videoInfo;
    private UserInfo userInfo;

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
