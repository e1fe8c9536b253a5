/*
 * Requests VOD media data and reports it to mediaDataListener as event 6000. When the server
 * answers with code 10071, the request is repeated with the server's timestamp as its "ran"
 * parameter, at most twice per setMediaDataParams, and no event is sent for the attempt being
 * retried. Success carries the Video with status 600001; a Video flagged as an error gives 600003,
 * and an empty reply gives 600004.
 */
package com.lecloud.sdk.api.md.impl;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.lecloud.sdk.api.md.IVodMediaData;
import com.lecloud.sdk.api.md.entity.vod.cloud.MediaEntity;
import com.lecloud.sdk.api.md.entity.vod.cloud.Video;
import com.lecloud.sdk.api.md.request.VodRequest;
import com.lecloud.sdk.http.request.HttpRequest;
import com.lecloud.sdk.http.request.HttpRequest.OnResultListener;

import java.nio.charset.Charset;

public class VodMediaData extends BaseMediaData implements IVodMediaData {
    /**
     * Sent as the "ran" parameter. It holds the device's Unix time in seconds until a 10071 reply
     * replaces it with the server's timestamp.
     */
    String ranTimestamp;
    int retryCount;
    Video videoInfo;

    class VodResultListener implements OnResultListener {
        VodResultListener() {
        }

        @Override
        public final void OnRequestResult(HttpRequest request, Object entity) {
            if (!VodMediaData.this.isCanceled()) {
                VodMediaData.this.markMediaDataEnd();
                VodMediaData.this.setRequesting(false);
                Bundle bundle = new Bundle();
                bundle.putInt("http_code", request.getStatusCode());
                if (entity != null) {
                    VodMediaData.this.videoInfo = (Video) entity;
                    // uu and vu are copied from the request params "uuid" and "vuid", so the
                    // reported Video carries the ids it was requested with.
                    VodMediaData.this.videoInfo.setUu(VodMediaData.this.mediaDataParams.getString("uuid"));
                    VodMediaData.this.videoInfo.setVu(VodMediaData.this.mediaDataParams.getString("vuid"));
                    // With retryCount starting at 0, a 10071 reply triggers retries 1 and 2. A
                    // third 10071 falls through to the error check below, so at most three
                    // requests are sent.
                    if (10071 == VodMediaData.this.videoInfo.getCode() && VodMediaData.this.retryCount < 2) {
                        VodMediaData.this.ranTimestamp = VodMediaData.this.videoInfo.getTimestamp();
                        VodMediaData.this.retryCount++;
                        // requestVod runs prepareRequest and markMediaDataStart again, so timing
                        // restarts for each retry.
                        VodMediaData.this.requestVod();
                        return;
                    } else if (VodMediaData.this.videoInfo.isError()) {
                        bundle.putInt("status_code", 600003);
                        bundle.putInt("stats_code", 153);
                        bundle.putString("error_code", String.valueOf(VodMediaData.this.videoInfo.getCode()));
                        bundle.putString("error_msg", VodMediaData.this.videoInfo.getMessage());
                        VodMediaData.logRequestErrorCode("gpc", request.getStatusCode(), VodMediaData.this.videoInfo.getCode(), VodMediaData.this.videoInfo.getMessage());
                    } else {
                        bundle.putInt("status_code", 600001);
                        bundle.putParcelable("data", VodMediaData.this.videoInfo);
                    }
                } else {
                    VodMediaData.logRequestError("gpc", request.getStatusCode(), null, null);
                    bundle.putInt("status_code", 600004);
                }
                if (VodMediaData.this.mediaDataListener != null) {
                    VodMediaData.this.mediaDataListener.onMediaDataEvent(6000, bundle);
                }
            }
        }
    }

    public VodMediaData(Context context) {
        super(context);
        this.ranTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
    }

    @Override
    public final void requestVod() {
        if (!isCanceled()) {
            prepareRequest();
            markMediaDataStart();
            VodRequest vodRequest = new VodRequest();
            this.mediaDataParams.putString("ran", this.ranTimestamp);
            vodRequest.setParams(this.mediaDataParams);
            vodRequest.setContext(this.context);
            vodRequest.setOnResultListener(new VodResultListener());
            vodRequest.executeOnPoolExecutor();
        }
    }

    @Override
    public final String findUrlByRate(String rateType) {
        // This assumes a reply has been stored. With videoInfo or its data still null, it throws a
        // NullPointerException instead of returning null.
        for (MediaEntity mediaEntity : this.videoInfo.getData().getVideoInfo().getMedia()) {
            if (mediaEntity.getVtype().equals(rateType)) {
                // main_url is Base64-decoded and read as UTF-8, returning the plain URL of the
                // first media entry whose vtype equals rateType.
                return new String(Base64.decode(mediaEntity.getMain_url(), Base64.DEFAULT), Charset.forName("UTF-8"));
            }
        }
        return null;
    }

    @Override
    public final String getUserId() {
        if (this.videoInfo == null || this.videoInfo.getData() == null || this.videoInfo.getData().getUserInfo() == null) {
            return null;
        }
        return this.videoInfo.getData().getUserInfo().getUserId();
    }

    @Override
    public final String getVideoId() {
        if (this.videoInfo == null || this.videoInfo.getData() == null || this.videoInfo.getData().getVideoInfo() == null) {
            return null;
        }
        return this.videoInfo.getData().getVideoInfo().getVideoId();
    }

    @Override
    public final void setMediaDataParams(Bundle data) {
        super.setMediaDataParams(data);
        // Resetting the counter gives each new set of params its full two retries.
        this.retryCount = 0;
    }
}
