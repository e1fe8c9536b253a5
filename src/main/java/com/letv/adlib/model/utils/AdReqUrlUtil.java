/*
 * Builds query strings for ad and tracking requests from parameter objects: append URL-encodes
 * each non-null value, and connectURLAndParams attaches the result to a base URL. Small helpers
 * also map ad zones and cue point types to request values.
 */
package com.letv.adlib.model.utils;

import android.text.TextUtils;

import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.LetvVideoAdZoneType;
import com.letv.adlib.model.ad.vast.PolicyCuePoint;
import com.letv.adlib.model.request.AdReqParam;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.request.TrackingReqArkInfo;
import com.letv.adlib.model.request.TrackingReqParam;
import com.letv.adlib.model.video.BaseClientInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 广告请求地址与监测地址的拼装
 */
public class AdReqUrlUtil {

    /**
     * 广告请求地址：apiEndpoint加上各个非空参数
     */
    public static String generateReqUrl(AdReqParam p) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        append(sb, "ark", p.ark);
        append(sb, "ct", p.ct != null ? p.ct.value() : null);
        append(sb, "n", p.n);
        append(sb, "res", p.res != null ? p.res.value() : null);
        append(sb, "v", p.v);
        append(sb, "nv", p.nv);
        append(sb, "im", p.im);
        append(sb, "cis", p.cis);
        append(sb, "cuid", p.cuid);
        append(sb, "vvid", p.vvid);
        append(sb, "vid", p.vid);
        append(sb, "type", p.type);
        // needMultiPreroll is always sent, as "1" only when it is non-null and true.
        append(sb, "needMultiPreroll", p.needMultiPreroll != null && p.needMultiPreroll ? "1" : "0");
        return connectURLAndParams(p.apiEndpoint, sb.toString());
    }

    /**
     * 以'?'或'&'连接地址和参数串
     */
    public static String connectURLAndParams(String url, String params) {
        // Example: url "a?x=1" with params "k=v" gives "a?x=1&k=v", while url "a" gives "a?k=v";
        // null or empty params return url unchanged.
        if (TextUtils.isEmpty(params)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    /**
     * ARK监测地址：trackingURL加上rt、oid、im、uid、cuid、t、data（已编码）、s
     */
    public static String prepareTrackingUrl(TrackingReqParam param) {
        TrackingReqArkInfo a = param.arkInfo;
        StringBuilder sb = new StringBuilder();
        // UTF-8 is always supported on Java, so the fallback return is not expected to run.
        try {
            append(sb, "rt", a.rt);
            append(sb, "oid", a.oid);
            append(sb, "im", a.im);
            append(sb, "uid", a.uid);
            append(sb, "cuid", a.cuid);
            append(sb, "t", a.t);
        } catch (UnsupportedEncodingException e) {
            return param.trackingURL;
        }
        // data and s are always added, without encoding, after the other fields; a null one
        // appears as the text "null".
        sb.append("&data=").append(a.data).append("&s=").append(a.s);
        return connectURLAndParams(param.trackingURL, sb.toString());
    }

    /** 直播流id，没有时为"" */
    public static String getStreamId(BaseClientInfo clientInfo) {
        return clientInfo != null && clientInfo.streamId != null ? clientInfo.streamId : "";
    }

    /**
     * 广告区域对应的cuepoint类型：前贴片PreRoll，浮层和时钟Overlay，其他null
     */
    public static CuePointType getCpType(SimpleAdReqParams p) {
        // The zone's value is compared, so a null azType matches nothing and the method returns
        // null.
        if (LetvVideoAdZoneType.PREROLL.value().equals(p.azType)) {
            return CuePointType.PreRoll;
        }
        if (LetvVideoAdZoneType.OVERLAY.value().equals(p.azType) || LetvVideoAdZoneType.CLOCK.value().equals(p.azType)) {
            return CuePointType.Overlay;
        }
        return null;
    }

    /**
     * 参数n："1"要求服务器返回策略（需要缓存策略的请求），否则"0"
     */
    public static String getPolicyType(SimpleAdReqParams p) {
        return ArkUtil.isNeedCachePolicy(p) ? "1" : "0";
    }

    /** 前贴片按用户定向，需要防刷码im */
    public static boolean isNeedVIPTarget(CuePointType ct) {
        return ct == CuePointType.PreRoll;
    }

    /** 播放器内的广告：前贴片和浮层 */
    public static boolean isInPlayerAd(CuePointType ct) {
        return ct == CuePointType.PreRoll || ct == CuePointType.Overlay;
    }

    /** 策略中cuepoint的id，以逗号分隔 */
    public static String getCis(List<PolicyCuePoint> policyList) {
        // Example: ids 3, 7 and 12 give "3,7,12"; an empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (PolicyCuePoint cp : policyList) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(cp.id);
        }
        return sb.toString();
    }

    /**
     * 乐视云视频没有ARK的vid，以视频时长（秒）代替，未知时为"0"
     */
    public static String getLeCloudVid(String vlen) {
        return ArkUtil.isNumeric(vlen) ? vlen : "0";
    }

    /** 追加一个参数key=value（值经URL编码），值为null时不追加 */
    public static void append(StringBuilder sb, String key, String value) throws UnsupportedEncodingException {
        // Example: appending key "vid" with value "a b" to "x=1" gives "x=1&vid=a+b", since
        // URLEncoder turns spaces into '+'; an empty value is still appended as "vid=".
        if (value == null) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(key).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }
}
