/*
 * Sends a CP player's stats: each call builds a new request on the stored context, attaches the
 * caller's parameters and starts it with executeOnPoolExecutor, returning without waiting for it.
 * Feedback log requests also carry the video title and the fixed SDK version string.
 */
package com.lecloud.cp.sdk.api.stats.impl;

import android.content.Context;

import com.lecloud.sdk.api.stats.IStatsData;
import com.lecloud.sdk.api.stats.request.EnvStatsRequest;
import com.lecloud.sdk.api.stats.request.FeedbackLogRequest;

import java.util.Map;

/**
 * Sends the stats requests of a CP player.
 */
public class StatsData implements IStatsData {
    private static final String VERSION = "4.2.0";
    private final Context context;

    public StatsData(Context context) {
        this.context = context;
    }

    @Override
    public void sendEnvStats(Map<String, String> params) {
        EnvStatsRequest request = new EnvStatsRequest(context);
        request.setExtraParams(params);
        request.executeOnPoolExecutor();
    }

    @Override
    public void sendFeedbackLog(String videoTitle, Map<String, String> params) {
        FeedbackLogRequest request = new FeedbackLogRequest(context, videoTitle, VERSION);
        request.setExtraParams(params);
        request.executeOnPoolExecutor();
    }
}
