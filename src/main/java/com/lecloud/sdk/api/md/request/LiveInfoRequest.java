package com.lecloud.sdk.api.md.request;

import android.net.Uri;

import com.google.gson.Gson;
import com.lecloud.sdk.api.domain.DomainLoader;
import com.lecloud.sdk.api.md.entity.live.LiveInfo;
import com.lecloud.sdk.http.request.HttpRequest;

/**
 * Asks the live service for a live's streams (GET /live/info with the media-data parameters: liveid, usehls).
 */
public class LiveInfoRequest extends HttpRequest {

    @Override
    public Uri.Builder buildUrl() {
        // The query comes from the params bundle, so liveid and usehls must be set there before
        // running.
        return new Uri.Builder().scheme("http").authority(new DomainLoader().getDomain("LIVE")).path("/live/info");
    }

    @Override
    public Object parseData(Object response) {
        return new Gson().fromJson((String) response, LiveInfo.class);
    }
}
