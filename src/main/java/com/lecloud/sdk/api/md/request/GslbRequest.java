package com.lecloud.sdk.api.md.request;

import android.net.Uri;

import com.google.gson.Gson;
import com.lecloud.sdk.api.md.entity.live.NodeInfoList;
import com.lecloud.sdk.http.request.HttpRequest;

/**
 * Asks the scheduling (GSLB) service which nodes to play a stream from; the URL is complete.
 */
public class GslbRequest extends HttpRequest {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Uri.Builder buildUrl() {
        // Set the url before running. Its own query stays, and the params bundle is appended to
        // it.
        return Uri.parse(url).buildUpon();
    }

    @Override
    public Object parseData(Object response) {
        return new Gson().fromJson((String) response, NodeInfoList.class);
    }
}
