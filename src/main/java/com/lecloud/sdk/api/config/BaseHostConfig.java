package com.lecloud.sdk.api.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Table of service keys to hosts, filled by HostConfig. getInstance() hands the table to code
 * outside this package, which cannot reach HostConfig itself.
 */
public abstract class BaseHostConfig {
    private static BaseHostConfig instance;

    protected final Map<String, String> hosts = new HashMap<String, String>();

    public static synchronized BaseHostConfig getInstance() {
        if (instance == null) {
            // HostConfig is built once, on first use, under the class lock.
            instance = new HostConfig();
        }
        return instance;
    }

    /** The host for a key such as "STATS", or null for an unknown key. */
    public String getHost(String key) {
        // Returns null for a key not in the table.
        return hosts.get(key);
    }
}
