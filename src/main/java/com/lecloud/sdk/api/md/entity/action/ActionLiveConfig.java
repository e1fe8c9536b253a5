package com.lecloud.sdk.api.md.entity.action;

/**
 * An activity's config: the online-people switch (1 = show) and its cover.
 */
public class ActionLiveConfig {
    /**
     * A missing value parses as 0, which is not 1, so the online-people count stays hidden.
     */
    private int personNumStatus;
    private String coverImgUrl;

    public int getPersonNumStatus() {
        return personNumStatus;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }
}
