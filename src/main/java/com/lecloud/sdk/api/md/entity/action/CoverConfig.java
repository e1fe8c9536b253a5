package com.lecloud.sdk.api.md.entity.action;

/**
 * What the player shows over an activity before it plays.
 */
public class CoverConfig {
    private String imgUrl;

    /**
     * The config must not be null. The image URL is null when the answer had no cover.
     */
    public static CoverConfig fromActionLiveConfig(ActionLiveConfig config) {
        CoverConfig coverConfig = new CoverConfig();
        coverConfig.imgUrl = config.getCoverImgUrl();
        return coverConfig;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
