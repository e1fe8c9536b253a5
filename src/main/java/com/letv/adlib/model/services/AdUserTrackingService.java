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

import java.net.URLEncoder;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 用户日志（DC）上报：把UserLogInfo连同广告、客户端和固定参数拼成GET请求发往ConfigurationUtil.getDcUrl()
 */
public class AdUserTrackingService {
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
        String url = null;
        try {
            url = getDcTracking(userLogInfo);
            ARKDebugManager.setNativeLog("SendDcUrl:" + url);
            DefaultHttpClient client = HttpClientFactory.createHttpClient();
            try {
                HttpResponse res = client.execute(new HttpGet(url));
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
        param(sb, "act", info.logType != null ? info.logType.getReportAction() : null);
        param(sb, "rtype", info.logType != null ? String.valueOf(info.logType.value()) : null);
        param(sb, "err", info.logErrType != null ? UserLogErrorType.getAdReportError(info.logErrType) : null);
        param(sb, "combineErrCode", info.combineErrCode);
        param(sb, "id", info.id);
        String atype = info.atype;
        if (TextUtils.isEmpty(atype)) {
            atype = adData != null ? adData.cuepoint_type : (cuePointType != null ? cuePointType.value() : "");
        }
        param(sb, "atype", atype);
        param(sb, "astatus", info.astatus);
        param(sb, "sys", info.sys);
        param(sb, "ut", info.ut);
        param(sb, "ct", info.ct);
        param(sb, "dur_total", info.dur_total);
        param(sb, "loc", info.loc);
        if (adData != null) {
            param(sb, "oiid", adData.order_item_id);
            param(sb, "ord", adData.order_id);
        }
        if (clientInfo != null) {
            param(sb, "vid", clientInfo.getVid());
            param(sb, "cid", clientInfo.cid);
            param(sb, "pid", clientInfo.pid);
            param(sb, "mmsid", clientInfo.mmsid);
            for (ReportItemType item : ReportItemType.values()) {
                param(sb, item.value(), clientInfo.getValue(item.value()));
            }
        }
        param(sb, "v", ConfigurationUtil.getVersion(clientInfo));
        ArkFixedParams fixed = ConfigurationUtil.getInstance().getFixedParams();
        param(sb, "mac", fixed.macAddr);
        param(sb, "wmac", fixed.wMacAddr);
        param(sb, "apprunid", fixed.appRunId);
        param(sb, "r", String.valueOf(RANDOM.nextInt(1000000)));
        param(sb, "ctime", String.valueOf(System.currentTimeMillis()));
        return AdReqUrlUtil.connectURLAndParams(ConfigurationUtil.getInstance().getDcUrl(), sb.toString());
    }

    private static void param(StringBuilder sb, String key, String value) throws Exception {
        if (value == null) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(key).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }
}
