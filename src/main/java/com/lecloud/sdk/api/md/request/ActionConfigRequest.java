/*
 * Builds the host from DomainLoader under the key ACTION_COVER_CONFIG and parses the body with
 * Gson into ActionLiveConfig. setActivityId must be called before the request runs; otherwise
 * activityId is null and HttpRequest sends it as an empty value.
 */
package com.lecloud.sdk.api.md.request;

import android.net.Uri;

import com.google.gson.Gson;
import com.lecloud.sdk.api.domain.DomainLoader;
import com.lecloud.sdk.api.md.entity.action.ActionLiveConfig;
import com.lecloud.sdk.http.request.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for an activity's config: cover and online-people switch (GET /action/cover?activityId=).
 */
public class ActionConfigRequest extends HttpRequest {
    private String activityId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public Uri.Builder buildUrl() {
        return new Uri.Builder().scheme("http").authority(new DomainLoader().getDomain("ACTION_COVER_CONFIG")).path("/action/cover");
    }

    @Override
    public Map<String, String> buildUrlParameter() {
        Map<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("activityId", activityId);
        return urlParams;
    }

    @Override
    public Object parseData(Object response) {
        // A body that is not valid JSON for this class makes Gson throw, and the base request
        // catches that and reports a null entity.
        return new Gson().fromJson((String) response, ActionLiveConfig.class);
    }
}
