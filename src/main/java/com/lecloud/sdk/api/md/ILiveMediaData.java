package com.lecloud.sdk.api.md;

/**
 * Live media data: asks for a live's streams, then the GSLB nodes of one stream.
 */
public interface ILiveMediaData {
    void requestLive();

    void requestLive(String liveId);

    /**
     * The answer comes back as event 6002, after 6001 from requestLive.
     */
    void requestGSLB(String url);

    String findUrlByRate(String rateType);

    String getUserId();

    String getVideoId();

    void cancel();
}
