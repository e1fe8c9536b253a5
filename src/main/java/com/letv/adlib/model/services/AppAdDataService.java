/*
 * Turns a SimpleAdReqParams into an AdReqParam, asks the given BaseAdService for the ad response
 * and returns the parsed AdInfo. getAdData returns null without any request when no cue point type
 * can be derived, or when a non-preroll in-player ad in a non-looping app has no cached policy cue
 * points. Clock zones are forced to start at video time 0, and their result keeps only clock-type
 * ads. Failures from the service surface as RequestArkException; third-party VAST requests pass
 * straight through.
 */
package com.letv.adlib.model.services;

import com.letv.adlib.apps.types.LetvAppsType;
import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.managers.status.ad.AdRequestCache;
import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.types.AdParameterType;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.LetvVideoAdZoneType;
import com.letv.adlib.model.ad.types.ResourceType;
import com.letv.adlib.model.ad.types.TimeType;
import com.letv.adlib.model.ad.vast.PolicyCuePoint;
import com.letv.adlib.model.ad.vast.VASTInfo;
import com.letv.adlib.model.exceptions.AdParamsException;
import com.letv.adlib.model.exceptions.RequestArkException;
import com.letv.adlib.model.request.AdReqParam;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.utils.AdReqUrlUtil;
import com.letv.adlib.model.utils.ArkUtil;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.model.video.BaseClientInfo;

import java.util.List;

public class AppAdDataService<E> {
	public AdInfo getAdData(SimpleAdReqParams sParams, BaseAdService<E> adDataService) throws Exception {
		AdInfo adInfo = null;
		ARKDebugManager.showArkDebugInfo("AppAdDataService", "getAdData - entry");
		// clock 默认播放时间是0
		if(sParams.azType.equals(LetvVideoAdZoneType.CLOCK.value())){
			sParams.startTime = 0;
			sParams.timeType = TimeType.VIDEO_TIME;
		}
		
		AdReqParam reqParam = new AdReqParam();
		BaseClientInfo cInfo = sParams.clientInfo;
		if (cInfo == null) {
			throw new AdParamsException("Ad Params Invalid.");
		}
		reqParam.ark = sParams.clientInfo.getArkId();
		ARKDebugManager.showArkDebugInfo("AppAdDataService", "reqParam.ark - " + reqParam.ark);
		reqParam.ct = AdReqUrlUtil.getCpType(sParams);
		reqParam.n = AdReqUrlUtil.getPolicyType(sParams);
		reqParam.res = ResourceType.JSON;
		reqParam.isSaveData = sParams.isSaveAdData;
		reqParam.v = ConfigurationUtil.getVersion(sParams.clientInfo);
		reqParam.nv = ConfigurationUtil.getNewVersion(sParams.clientInfo);
		sParams.clientInfo.setValue("pv", reqParam.nv);//将版本号存放起来
		if (AdReqUrlUtil.isNeedVIPTarget( reqParam.ct)) {
			reqParam.im = ArkUtil.getIMCode(sParams);
		}
		reqParam.needMultiPreroll = sParams.needMultiPreRoll;

		if (reqParam.ct != null) {
			ARKDebugManager.showArkDebugInfo("AppAdDataService", "reqParam.ct - " + reqParam.ct.name());
			// ----------------------------------- 设置Cis
			if(CuePointType.PreRoll != reqParam.ct && ConfigurationUtil.getInstance().getFixedParams().appType != LetvAppsType.LOOPING && AdReqUrlUtil.isInPlayerAd(reqParam.ct)){
				ARKDebugManager.showArkDebugInfo("AppAdDataService", "Non-PreRoll - No need to clear policy");
				List<PolicyCuePoint> policyList = null;
				if (CuePointType.Overlay == reqParam.ct) {
					// Overlay 按播放时间获取Policy
					policyList = AdRequestCache.Instance().getPolicyListByCuePoint(reqParam.ct, sParams.timeType, sParams.startTime);
				} else {
					policyList = AdRequestCache.Instance().getPolicyListByCuePoint(reqParam.ct);
				}
				if (policyList == null || policyList.isEmpty()) {
					ARKDebugManager.showArkDebugInfo("AppAdDataService", "No policy - " + reqParam.ct);
					return adInfo;
				}
				reqParam.cis = AdReqUrlUtil.getCis(policyList);
			}
			// -----------------------------------

			// ----------------------------------- 设置Media变量
			reqParam.cuid = cInfo.getDeviceUniqueId();
			reqParam.vvid = cInfo.getUserPlayVideoId();
			if (LetvAppsType.LETV_CLOUD == ConfigurationUtil.getInstance().getFixedParams().appType) {
				// Cloud apps derive vid from the video length instead of clientInfo.vid; elsewhere
				// a null vid leaves reqParam.vid untouched.
				reqParam.vid = AdReqUrlUtil.getLeCloudVid(cInfo.getVlen());
			} else {
				if (cInfo.vid != null) {
					reqParam.vid = cInfo.vid;
				}
			}
			// -----------------------------------

			reqParam.apiEndpoint = ConfigurationUtil.getInstance().getArkShow();
			reqParam.simpreReqParmas = sParams;

			// 获取到AdData
			try {
				adInfo = adDataService.getAdData(reqParam);
				
				if(sParams.azType.equals(LetvVideoAdZoneType.CLOCK.value()) && adInfo!=null &&  adInfo.adList!=null){
					// The index advances only when an item is kept, because remove shifts later
					// items left: for [clock, other, clock], "other" is removed at i=1 and the
					// second clock is then checked at that same index.
					for (int i= 0; i< adInfo.adList.size();){
						if(!adInfo.adList.get(i).adParamType.value().equals(AdParameterType.ADPARAM_CLOCK.value())){
							adInfo.adList.remove(i);
						}else{
							i++;
						}
					}
				}
			} catch (Exception e) {
				// RequestArkException passes through unchanged; any other exception is wrapped
				// with the cue point type's value, recomputed from sParams.
				if (e instanceof RequestArkException) {
					throw e;
				} else {
					throw new RequestArkException(e, AdReqUrlUtil.getCpType(sParams).value());
				}
			}
		} else {
			ARKDebugManager.showArkDebugInfo("AppAdDataService", "reqParam.ct - " + reqParam.ct);
		}
		// 返回广告对象AdData
		return adInfo;
	}
	
	
	
	public VASTInfo getThirdPartyAdData(String thirdPartyUrl, String arkId, BaseAdService<E> adDataService) throws Exception{
		return adDataService.getThirdPartyAdData(thirdPartyUrl,arkId);
	}
	
}
