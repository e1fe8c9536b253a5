package com.lecloud.sdk.api.md.request;

import android.net.Uri;

import com.google.gson.Gson;
import com.lecloud.sdk.api.domain.DomainLoader;
import com.lecloud.sdk.api.md.entity.action.ActionInfo;
import com.lecloud.sdk.http.request.HttpRequest;

/**
 * Asks the live service for an activity and its cameras (GET /action/info with the media-data parameters: activityId).
 */
public class ActionInfoRequest extends HttpRequest {

    @Override
    public Uri.Builder buildUrl() {
        // Uses the default buildUrlParameter, so activityId must be in the bundle given to
        // setParams.
        return new Uri.Builder().scheme("http").authority(new DomainLoader().getDomain("ACTION")).path("/action/info");
    }

    @Override
    public Object parseData(Object response) {
        return new Gson().fromJson((String) response, ActionInfo.class);
    }
}
