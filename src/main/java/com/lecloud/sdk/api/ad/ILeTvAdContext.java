package com.lecloud.sdk.api.ad;

import android.content.Context;

/**
 * What the host player tells the ad layer about the video the ads go with.
 */
public interface ILeTvAdContext {
    Context getContext();

    /**
     * The video the ads are asked for. The example returns its VOD source's vuid.
     */
    String getVid();

    /** Video length. */
    String getVlen();

    String getArkId();

    /** 2 = live stream; anything else = on demand. */
    int getAdReqType();

    /** Stream id of a live. */
    String getSid();

    String getExt();

    /** The URL of the video, sent as the refer URL of the ad combine request. */
    String getVideoUrl();
}
