package com.lecloud.sdk.api.md.entity.vod.cloud;

import java.util.List;

/**
 * A video and its media, one per rate.
 */
public class VideoInfo {
    private String videoId;
    /**
     * One entry per rate. Null when the answer has none.
     */
    private List<MediaEntity> media;

    public String getVideoId() {
        return videoId;
    }

    public List<MediaEntity> getMedia() {
        return media;
    }
}
