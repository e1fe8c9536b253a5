package com.lecloud.sdk.api.ad;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

/**
 * The ad layer as the host player drives it: set up, ask for the ads, then report the ads' play time
 * and state.
 */
public interface ILeTvAd {
    /**
     * The ads are asked for only after this set-up.
     */
    void init(Context context, Bundle bundle) throws IOException;

    void clickAd();

    /** bundle may carry "mark". */
    void getAdData(Bundle bundle);

    /** Play time of the combined ads, in seconds. */
    void adTime(int currentTime);

    /**
     * Reports from the host player about the ads' playback.
     */
    void onAdLoadError();

    void onAdPlayStart();

    void onAdPlayComplete();

    void onAdPaused();

    void onAdResumed();
}
