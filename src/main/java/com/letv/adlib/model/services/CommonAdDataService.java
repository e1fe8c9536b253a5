/*
 * Wraps ad fetching for client code. getAdData sends the request through AppAdDataService with the
 * JSON data service, links each returned item back to its AdInfo, and reports the AC outcome
 * through AdStatusManager. getThirdPartyAdData fetches a DSP's XML VAST the same way. Both turn
 * exceptions into logs or error reports and return null.
 */
package com.letv.adlib.model.services;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.managers.status.ad.AdStatusManager;
import com.letv.adlib.managers.status.video.VideoStatusManager;
import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.ad.vast.VASTInfo;
import com.letv.adlib.model.exceptions.ExceptionHandler;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.utils.AdReqUrlUtil;
import com.letv.adlib.model.video.BaseClientInfo;

/**
 * 客户端取广告的入口：请求ARK（JSON），发送AC上报，出错时按错误类型上报并返回null
 */
public class CommonAdDataService {

    /**
     * 获取广告。有广告时AC成功；返回空列表时AC NO_AD；没有策略（不请求）时AC NO_POLICY；
     * 异常时由ExceptionHandler分类上报并返回null
     */
    public AdInfo getAdData(SimpleAdReqParams reqParam) {
        AdInfo adInfo = null;
        try {
            adInfo = new AppAdDataService<CommonAdItem>().getAdData(reqParam, new AdDataService());
            CuePointType ct = AdReqUrlUtil.getCpType(reqParam);
            // A non-empty list gets every item tied to its AdInfo and to the request's offline
            // flag.
            if (adInfo != null && adInfo.adList != null && adInfo.adList.size() > 0) {
                for (CommonAdItem item : adInfo.adList) {
                    item.adInfo = adInfo;
                    item.isOfflineAd = reqParam.isOfflineAd;
                }
                // Only the last item is flagged as the last valid one.
                adInfo.adList.get(adInfo.adList.size() - 1).isLastValidItem = true;
                adInfo.informer = new VideoStatusManager(reqParam.clientInfo.getVid());
                // The success report is made once, through the first item.
                new AdStatusManager(adInfo.adList.get(0)).OnAcComplete(UserLogErrorType.NO_ERROR, reqParam);
            } else if (ct != null) {
                new AdStatusManager(reqParam.clientInfo, ct.value())
                        .OnAcComplete(adInfo == null ? UserLogErrorType.NO_POLICY : UserLogErrorType.NO_AD, reqParam);
            }
        } catch (Exception e) {
            // Any exception, including one raised while reporting, discards the fetched result, so
            // null is returned.
            ExceptionHandler.sendErrorLog(e, reqParam.clientInfo, reqParam);
            adInfo = null;
        }
        return adInfo;
    }

    /**
     * 请求第三方DSP的VAST（XML），失败返回null
     */
    public VASTInfo getThirdPartyAdData(String type, String url, BaseClientInfo info, String arkId) {
        try {
            // The type argument is used only in the failure message.
            return new AppAdDataService<CommonAdItem>().getThirdPartyAdData(url, arkId, new AdDataXmlService());
        } catch (Exception e) {
            ARKDebugManager.showArkErrorInfo("third party dsp " + type + " failed: " + url, e);
            return null;
        }
    }
}
