/*
 * Builds a feedback-log upload request: an http URL at "/sdk/epl" on the host looked up under
 * "FEED_BACK_LOG", with fixed version, platform and type parameters plus caller-supplied extras.
 * It extends HttpRequest directly rather than the stats base class, so it keeps its own
 * extra-parameter field and returns empty client and header maps. parseData returns null.
 */
package com.lecloud.sdk.api.stats.request;

import android.content.Context;
import android.net.Uri;

import com.lecloud.sdk.api.domain.DomainLoader;
import com.lecloud.sdk.http.request.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackLogRequest extends HttpRequest {
    /**
     * Null until setExtraParams is called; buildUrlParameter needs it set.
     */
    protected Map<String, String> extraParams;

    public FeedbackLogRequest(Context context, String videoTitle, String version) {
        super(context, videoTitle, version);
    }

    public final void setExtraParams(Map<String, String> params) {
        this.extraParams = params;
    }

    @Override
    public final Map<String, String> buildHttpClientParameter() {
        return new HashMap<String, String>();
    }

    @Override
    public final Map<String, String> buildHttpHeadParameter() {
        return new HashMap<String, String>();
    }

    @Override
    public final Uri.Builder buildUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http");
        builder.authority(new DomainLoader().getDomain("FEED_BACK_LOG"));
        builder.path("/sdk/epl");
        return builder;
    }

    @Override
    public final Object parseData(Object response) {
        return null;
    }

    @Override
    public final Map<String, String> buildUrlParameter() {
        Map<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("ver", "1.0");
        urlParams.put("p3", "android");
        // "leid" carries the app package name and is left out when no context is held.
        if (mContext != null) {
            urlParams.put("leid", mContext.getPackageName());
        }
        urlParams.put("pver", "4.2.0");
        urlParams.put("mtype", "cloud");
        urlParams.put("type", "1");
        // Extras are merged last and override fixed keys such as "type"; a null map makes putAll
        // throw NullPointerException, so setExtraParams must run before building.
        urlParams.putAll(extraParams);
        return urlParams;
    }
}
