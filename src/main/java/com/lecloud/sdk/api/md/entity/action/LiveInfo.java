package com.lecloud.sdk.api.md.entity.action;

/**
 * One camera position of an activity.
 */
public class LiveInfo {
    private String liveId;
    /** "hls" when this camera plays HLS. */
    private String playType;

    public String getLiveId() {
        return liveId;
    }

    /**
     * A null or differently cased play type, such as "HLS", gives false.
     */
    public boolean playTypeHls() {
        return "hls".equals(playType);
    }
}
