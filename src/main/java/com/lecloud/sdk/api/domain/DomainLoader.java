package com.lecloud.sdk.api.domain;

import com.lecloud.sdk.api.config.BaseHostConfig;

/**
 * Resolves a service key to the domain (URL authority) its requests go to.
 */
public class DomainLoader {

    public String getDomain(String key) {
        // Returns null for a key the host table does not have.
        return BaseHostConfig.getInstance().getHost(key);
    }
}
