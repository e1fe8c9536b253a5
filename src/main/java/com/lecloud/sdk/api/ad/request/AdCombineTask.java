package com.lecloud.sdk.api.ad.request;

import android.net.Uri;

import com.google.gson.Gson;
import com.lecloud.sdk.api.ad.entity.AdCombineInfo;
import com.lecloud.sdk.api.domain.DomainLoader;
import com.lecloud.sdk.http.request.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the MARK service to combine the ad media into one stream (POST /combine with urls, refer and
 * mark). The parameters are read when the task runs, so setters called after prepare() count.
 */
public class AdCombineTask extends HttpRequest {
    private String elementUrls;
    private String referUrl;
    private String mark;
    private String domain;

    /** "u1&m3v=1&tss=ios|u2&m3v=1&tss=ios". */
    public void setElementUrls(String elementUrls) {
        this.elementUrls = elementUrls;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /** Looks up the combine service. */
    public void prepare() {
        // Must run before the request: without it, domain is null and the URL has no authority. It
        // stays null as well if "MARK" is not in the host table.
        domain = new DomainLoader().getDomain("MARK");
    }

    @Override
    public Uri.Builder buildUrl() {
        return new Uri.Builder().scheme("http").authority(domain).path("/combine");
    }

    @Override
    public Map<String, String> buildUrlParameter() {
        Map<String, String> urlParams = new HashMap<String, String>();
        // A setter not called leaves its parameter null.
        urlParams.put("urls", elementUrls);
        urlParams.put("refer", referUrl);
        urlParams.put("mark", mark);
        return urlParams;
    }

    @Override
    public Object parseData(Object response) {
        // The response arrives as JSON text.
        return new Gson().fromJson((String) response, AdCombineInfo.class);
    }
}
