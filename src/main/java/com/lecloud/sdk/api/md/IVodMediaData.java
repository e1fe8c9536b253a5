package com.lecloud.sdk.api.md;

import android.os.Bundle;

/**
 * On-demand media data: asks the GPC service for a video's info.
 */
public interface IVodMediaData {
    /**
     * The answer comes back to the listener as event 6000.
     */
    void requestVod();

    String findUrlByRate(String rateType);

    String getUserId();

    String getVideoId();

    void setMediaDataParams(Bundle data);
}
