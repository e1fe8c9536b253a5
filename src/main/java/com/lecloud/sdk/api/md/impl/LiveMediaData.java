/*
 * Fetches live stream info and GSLB node lists asynchronously, and reports each result through
 * mediaDataListener: live info as event 6001, scheduling as 6002. Each bundle carries http_code
 * and a status_code: 600001 with data, 600003 for a server-side error, or 600004 for an empty
 * reply. findUrlByRate reads the liveInfo stored by the live-info listener, so it returns null
 * until that reply has arrived. Replies after cancel are ignored, and cancel also drops the stored
 * liveInfo.
 */
package com.lecloud.sdk.api.md.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.md.ILiveMediaData;
import com.lecloud.sdk.api.md.entity.live.LiveInfo;
import com.lecloud.sdk.api.md.entity.live.NodeInfoList;
import com.lecloud.sdk.api.md.entity.live.Stream;
import com.lecloud.sdk.api.md.request.GslbRequest;
import com.lecloud.sdk.api.md.request.LiveInfoRequest;
import com.lecloud.sdk.http.request.HttpRequest;
import com.lecloud.sdk.http.request.HttpRequest.OnResultListener;
import com.lecloud.sdk.utils.LeLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveMediaData extends BaseMediaData implements ILiveMediaData {
    private OnResultListener liveListener;
    protected LiveInfo liveInfo;

    class LiveInfoResultListener implements OnResultListener {
        LiveInfoResultListener() {
        }

        @Override
        public final void OnRequestResult(HttpRequest request, Object entity) {
            if (!LiveMediaData.this.isCanceled()) {
                // Timing is closed and the requesting flag cleared before the outcome is
                // classified, so both happen for success and failure alike.
                LiveMediaData.this.markMediaDataEnd();
                LiveMediaData.this.setRequesting(false);
                Bundle bundle = new Bundle();
                bundle.putInt("http_code", request.getStatusCode());
                if (entity != null) {
                    LiveMediaData.this.liveInfo = (LiveInfo) entity;
                    List<Stream> streams = LiveMediaData.this.liveInfo.getStreams();
                    // A reply with no streams is an error even when it carries no error text.
                    // stats_code and the error fields are added only when errMsg is non-empty.
                    if (streams == null || streams.size() == 0) {
                        String errCode = LiveMediaData.this.liveInfo.getErrCode();
                        String errMsg = LiveMediaData.this.liveInfo.getErrMsg();
                        bundle.putInt("status_code", 600003);
                        if (!TextUtils.isEmpty(errMsg)) {
                            bundle.putInt("stats_code", 50);
                            bundle.putString("error_code", errCode);
                            bundle.putString("error_msg", errMsg);
                        }
                        LiveMediaData.logRequestError("请求直播媒资error", request.getStatusCode(), errCode, errMsg);
                    } else {
                        bundle.putInt("status_code", 600001);
                        bundle.putParcelable("data", LiveMediaData.this.liveInfo);
                    }
                } else {
                    bundle.putInt("status_code", 600004);
                }
                if (LiveMediaData.this.mediaDataListener != null) {
                    LiveMediaData.this.mediaDataListener.onMediaDataEvent(6001, bundle);
                }
            }
        }
    }

    class GslbResultListener implements OnResultListener {
        GslbResultListener() {
        }

        @Override
        public final void OnRequestResult(HttpRequest request, Object entity) {
            if (!LiveMediaData.this.isCanceled()) {
                LiveMediaData.this.markGslbEnd();
                LiveMediaData.this.setRequesting(false);
                Bundle bundle = new Bundle();
                bundle.putInt("http_code", request.getStatusCode());
                if (entity != null) {
                    NodeInfoList nodeInfoList = (NodeInfoList) entity;
                    if (nodeInfoList.isError()) {
                        // Error code "444" is also logged as CDN overload protection, but it is
                        // reported with the same status as any other scheduling error.
                        if ("444".equals(nodeInfoList.getErcode())) {
                            LeLog.ePrint("LiveMediaData", "CDN过载保护 ,直播无法播放");
                        }
                        bundle.putInt("status_code", 600003);
                        bundle.putInt("stats_code", 473);
                        bundle.putString("error_code", nodeInfoList.getErcode());
                        bundle.putString("error_msg", nodeInfoList.getErrinfo());
                        LiveMediaData.logRequestError("请求调度error", request.getStatusCode(), nodeInfoList.getErcode(), nodeInfoList.getErrinfo());
                    } else {
                        bundle.putInt("status_code", 600001);
                        bundle.putParcelable("data", nodeInfoList);
                    }
                } else {
                    LiveMediaData.logRequestError("请求调度error", request.getStatusCode(), null, null);
                    bundle.putInt("status_code", 600004);
                }
                if (LiveMediaData.this.mediaDataListener != null) {
                    LiveMediaData.this.mediaDataListener.onMediaDataEvent(6002, bundle);
                }
            }
        }
    }

    public LiveMediaData(Context context) {
        super(context);
    }

    protected final OnResultListener getLiveListener() {
        if (this.liveListener == null) {
            this.liveListener = new LiveInfoResultListener();
        }
        return this.liveListener;
    }

    protected void requestLiveInfo() {
        prepareRequest();
        LiveInfoRequest liveInfoRequest = new LiveInfoRequest();
        liveInfoRequest.setParams(this.mediaDataParams);
        liveInfoRequest.setContext(this.context);
        liveInfoRequest.setOnResultListener(getLiveListener());
        liveInfoRequest.executeOnPoolExecutor();
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing liveInfo makes findUrlByRate, getUserId and getVideoId return null after a
        // cancel.
        this.liveInfo = null;
    }

    @Override
    public void requestLive(String liveId) {
        // The live id is stored in the shared params, so a later requestLive() call without an
        // argument reuses it.
        this.mediaDataParams.putString("liveid", liveId);
        requestLive();
    }

    @Override
    public void requestLive() {
        if (!isCanceled()) {
            markMediaDataStart();
            requestLiveInfo();
        }
    }

    @Override
    public void requestGSLB(String url) {
        if (!isCanceled()) {
            markGslbStart();
            // No prepareRequest is called on this path, and each scheduling request gets a new
            // listener rather than a reused one.
            setRequesting(true);
            LeLog.dPrint("LiveMediaData", "开始访问调度服务器" + url);
            GslbRequest gslbRequest = new GslbRequest();
            gslbRequest.setUrl(url);
            gslbRequest.setContext(this.context);
            gslbRequest.setOnResultListener(new GslbResultListener());
            gslbRequest.executeOnPoolExecutor();
        }
    }

    @Override
    public String findUrlByRate(String rateType) {
        String suffix;
        // HashMap iteration order is unspecified, so the order of the pairs in the suffix may vary
        // between runs.
        Map<String, String> gslbParams = new HashMap<String, String>();
        gslbParams.put("tag", "live");
        gslbParams.put("platid", "10");
        gslbParams.put("splatid", "1080");
        gslbParams.put("format", "1");
        gslbParams.put("expect", "3");
        gslbParams.put("scheme", "rtmp");
        gslbParams.put("ext", "m3u8");
        Uri.Builder builder = new Uri.Builder();
        for (String key : gslbParams.keySet()) {
            builder.appendQueryParameter(key, gslbParams.get(key));
        }
        // A Uri holding only a query prints as "?tag=live&platid=10…". Dropping the first
        // character and prefixing "&" gives "&tag=live&platid=10…", which is appended verbatim to
        // the stream URL.
        String querySuffix = new StringBuilder("&").append(builder.build().toString().substring(1)).toString();
        // With no stored live info, or no streams in it, there is nothing to match, so null is
        // returned.
        if (this.liveInfo == null || this.liveInfo.getStreams() == null || this.liveInfo.getStreams().size() <= 0) {
            return null;
        }
        for (Stream stream : this.liveInfo.getStreams()) {
            // The first stream whose rate type equals rateType wins; later streams with the same
            // rate are ignored.
            if (stream.getRateType().equals(rateType)) {
                String streamUrl = stream.getStreamUrl();
                // When the live info selects HLS, given the "usehls" param (default false), every
                // "rtmp" in the suffix becomes "hls", so scheme=rtmp turns into scheme=hls.
                if (this.liveInfo.playTypeHls(this.mediaDataParams.getBoolean("usehls", false))) {
                    suffix = querySuffix.replace("rtmp", "hls");
                } else {
                    suffix = querySuffix;
                }
                return new StringBuilder(String.valueOf(streamUrl)).append(suffix).toString();
            }
        }
        // No stream with the requested rate type yields null.
        return null;
    }

    @Override
    public String getUserId() {
        // Both ids come from the last non-empty live-info reply, even one that reported an error.
        // They are null before any reply arrives and after cancel.
        return this.liveInfo != null ? this.liveInfo.getCustomerId() : null;
    }

    @Override
    public String getVideoId() {
        return this.liveInfo != null ? this.liveInfo.getLiveId() : null;
    }
}
