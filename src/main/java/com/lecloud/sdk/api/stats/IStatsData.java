package com.lecloud.sdk.api.stats;

import java.util.Map;

/**
 * What a player sends its stats through.
 */
public interface IStatsData {
    /** Environment stats (/env/) as a play starts; params are added to the request's own. */
    void sendEnvStats(Map<String, String> params);

    /** A feedback log (/sdk/epl) about the video, e.g. on an error; params are added. */
    void sendFeedbackLog(String videoTitle, Map<String, String> params);
}
