/*
 * Builds and sends one user-log (DC) report per call. getDcTracking assembles URL-encoded query
 * parameters from the log entry, the ad or cue point type given at construction, client details
 * and fixed device values, and sendTracking issues the result as a blocking GET. Each instance is
 * bound to either an AdData or a CuePointType; that choice only affects the atype fallback and
 * whether order ids are sent. Exceptions are logged through ARKDebugManager and not rethrown to
 * the caller.
 */
package com.letv.adlib.model.services;

import android.text.TextUtils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.common.UserLogInfo;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.ReportItemType;
import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.utils.AdReqUrlUtil;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.model.utils.HttpClientFactory;
import com.letv.adlib.model.video.ArkFixedParams;
import com.letv.adlib.model.video.BaseClientInfo;

import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 用户日志（DC）上报：把UserLogInfo连同广告、客户端和固定参数拼成GET请求发往ConfigurationUtil.getDcUrl()
 */
public class AdUserTrackingService {
    /**
     * Shared by all instances; supplies the r parameter in the range 0 to 999999.
     */
    private static final Random RANDOM = new Random();

    private AdData adData;
    private BaseClientInfo clientInfo;
    private CuePointType cuePointType;

    public AdUserTrackingService(AdData adData, BaseClientInfo clientInfo) {
        this.adData = adData;
        this.clientInfo = clientInfo;
    }

    public AdUserTrackingService(CuePointType cuePointType, BaseClientInfo clientInfo) {
        this.cuePointType = cuePointType;
        this.clientInfo = clientInfo;
    }

    /**
     * 发送用户日志。失败只输出错误信息，不再上报（避免循环）
     */
    public void sendTracking(UserLogInfo userLogInfo) {
        // Declared outside the try so the failure message can include the URL, or null when
        // building it failed.
        String url = null;
        try {
            url = getDcTracking(userLogInfo);
            ARKDebugManager.setNativeLog("SendDcUrl:" + url);
            // A new client is created for each report, and its connection manager is shut down in
            // finally even when execute throws.
            DefaultHttpClient client = HttpClientFactory.createHttpClient();
            try {
                HttpResponse res = client.execute(new HttpGet(url));
                // Status codes of 400 or higher only produce a log line.
                if (res.getStatusLine().getStatusCode() >= 400) {
                    ARKDebugManager.showArkErrorInfo("DC returned " + res.getStatusLine().getStatusCode() + ": " + url);
                }
            } finally {
                client.getConnectionManager().shutdown();
            }
        } catch (Exception e) {
            ARKDebugManager.showArkErrorInfo("DC tracking failed: " + url, e);
        }
    }

    /**
     * 用户日志的上报地址
     */
    public String getDcTracking(UserLogInfo info) throws Exception {
        StringBuilder sb = new StringBuilder();
        // append skips null values, so an entry without logType sends neither act nor rtype.
        AdReqUrlUtil.append(sb, "act", info.logType != null ? info.logType.getReportAction() : null);
        AdReqUrlUtil.append(sb, "rtype", info.logType != null ? String.valueOf(info.logType.value()) : null);
        AdReqUrlUtil.append(sb, "err", info.logErrType != null ? UserLogErrorType.getAdReportError(info.logErrType) : null);
        AdReqUrlUtil.append(sb, "combineErrCode", info.combineErrCode);
        AdReqUrlUtil.append(sb, "id", info.id);
        String atype = info.atype;
        // atype comes from the entry itself, then the ad's cuepoint_type, then the cue point
        // type's value, else empty; an ad with a null cuepoint_type leaves atype out.
        if (TextUtils.isEmpty(atype)) {
            atype = adData != null ? adData.cuepoint_type : (cuePointType != null ? cuePointType.value() : "");
        }
        AdReqUrlUtil.append(sb, "atype", atype);
        AdReqUrlUtil.append(sb, "astatus", info.astatus);
        AdReqUrlUtil.append(sb, "sys", info.sys);
        AdReqUrlUtil.append(sb, "ut", info.ut);
        AdReqUrlUtil.append(sb, "ct", info.ct);
        AdReqUrlUtil.append(sb, "dur_total", info.dur_total);
        AdReqUrlUtil.append(sb, "loc", info.loc);
        // Order ids are sent only by instances built with an AdData.
        if (adData != null) {
            AdReqUrlUtil.append(sb, "oiid", adData.order_item_id);
            AdReqUrlUtil.append(sb, "ord", adData.order_id);
        }
        if (clientInfo != null) {
            AdReqUrlUtil.append(sb, "vid", clientInfo.getVid());
            AdReqUrlUtil.append(sb, "cid", clientInfo.cid);
            AdReqUrlUtil.append(sb, "pid", clientInfo.pid);
            AdReqUrlUtil.append(sb, "mmsid", clientInfo.mmsid);
            // Each ReportItemType adds one parameter, named by its value and read from clientInfo
            // under that same key.
            for (ReportItemType item : ReportItemType.values()) {
                AdReqUrlUtil.append(sb, item.value(), clientInfo.getValue(item.value()));
            }
        }
        AdReqUrlUtil.append(sb, "v", ConfigurationUtil.getVersion(clientInfo));
        ArkFixedParams fixed = ConfigurationUtil.getInstance().getFixedParams();
        AdReqUrlUtil.append(sb, "mac", fixed.macAddr);
        AdReqUrlUtil.append(sb, "wmac", fixed.wMacAddr);
        AdReqUrlUtil.append(sb, "apprunid", fixed.appRunId);
        // r and ctime differ on every call, so two calls with the same entry produce different
        // URLs.
        AdReqUrlUtil.append(sb, "r", String.valueOf(RANDOM.nextInt(1000000)));
        AdReqUrlUtil.append(sb, "ctime", String.valueOf(System.currentTimeMillis()));
        // The parameters are joined to the DC base URL with '?' or '&', depending on whether it
        // already has a query.
        return AdReqUrlUtil.connectURLAndParams(ConfigurationUtil.getInstance().getDcUrl(), sb.toString());
    }
}
