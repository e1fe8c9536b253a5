package com.lecloud.sdk.api.md.request;

import android.net.Uri;

import com.google.gson.Gson;
import com.lecloud.sdk.api.domain.DomainLoader;
import com.lecloud.sdk.api.md.entity.vod.cloud.Video;
import com.lecloud.sdk.http.request.HttpRequest;

/**
 * Asks the GPC service for a video's info (GET /vod/info with the media-data parameters: uuid, vuid, ran).
 */
public class VodRequest extends HttpRequest {

    @Override
    public Uri.Builder buildUrl() {
        // The query comes from the params bundle, so uuid, vuid and ran must be set there.
        return new Uri.Builder().scheme("http").authority(new DomainLoader().getDomain("GPC")).path("/vod/info");
    }

    @Override
    public Object parseData(Object response) {
        return new Gson().fromJson((String) response, Video.class);
    }
}
