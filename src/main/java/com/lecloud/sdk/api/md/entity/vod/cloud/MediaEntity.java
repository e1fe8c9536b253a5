package com.lecloud.sdk.api.md.entity.vod.cloud;

/**
 * One rate of a video: its rate key and its play URL in Base64.
 */
public class MediaEntity {
    /**
     * main_url must be Base64-decoded before it can be played.
     */
    private String vtype;
    private String main_url;

    public String getVtype() {
        return vtype;
    }

    public String getMain_url() {
        return main_url;
    }
}
