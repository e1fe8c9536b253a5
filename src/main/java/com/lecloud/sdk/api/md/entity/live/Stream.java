package com.lecloud.sdk.api.md.entity.live;

/**
 * One rate of a live: its rate key and the scheduling (GSLB) URL of its stream.
 */
public class Stream {
    /**
     * Null when the answer lacks it.
     */
    private String rateType;
    private String streamUrl;

    public String getRateType() {
        return rateType;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
