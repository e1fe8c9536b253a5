/*
 * Fills the inherited hosts map with one host name per service key at construction time. ACTION,
 * ONLINE_PEOPLE, ACTION_PLAY_CONTROL and ACTION_COVER_CONFIG all share the same host as LIVE, so a
 * change to that host must be made in all five entries.
 */
package com.lecloud.sdk.api.config;

final class HostConfig extends BaseHostConfig {
    public HostConfig() {
        this.hosts.put("GPC", "gpc.api.example");
        this.hosts.put("SAAS", "saas.api.example");
        this.hosts.put("LIVE", "live.api.example");
        this.hosts.put("ACTION", "live.api.example");
        this.hosts.put("STATS", "stats.api.example");
        this.hosts.put("DEBUG_STATS", "debug-stats.api.example");
        this.hosts.put("ONLINE_PEOPLE", "live.api.example");
        this.hosts.put("FEED_BACK_LOG", "log.api.example");
        this.hosts.put("ACTION_PLAY_CONTROL", "live.api.example");
        this.hosts.put("ACTION_COVER_CONFIG", "live.api.example");
        this.hosts.put("MARK", "mark.api.example");
    }
}
