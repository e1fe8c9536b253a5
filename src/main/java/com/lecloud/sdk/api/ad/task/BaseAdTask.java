package com.lecloud.sdk.api.ad.task;

import android.net.Uri;

import com.lecloud.sdk.http.request.HttpRequest;

/**
 * A background ad job run like a request: subclasses do the work in doInBackground, and its
 * result reaches the listener as the entity.
 */
public abstract class BaseAdTask extends HttpRequest {

    @Override
    public Uri.Builder buildUrl() {
        // There is no URL, since the work is done in doInBackground, not over HTTP.
        return null;
    }

    @Override
    public Object parseData(Object response) {
        // The doInBackground result is passed on unchanged as the entity.
        return response;
    }
}
