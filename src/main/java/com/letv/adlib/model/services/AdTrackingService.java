/*
 * Builds and sends tracking pings for one ad and its client. buildArkModel gathers ad, creative
 * and client fields into an ArkModel key map, which Countly uses for exposure pings, measurement
 * URLs and click-through URLs, and which combineUrl turns into a signed, encoded data parameter.
 * Timestamps are the server start time from the ad's VAST info plus the time elapsed on the client
 * since the ad response, so pings follow server time rather than the device clock. Instances from
 * the no-argument constructor hold no ad or client, so buildArkModel returns null for them.
 */
package com.letv.adlib.model.services;

import android.text.TextUtils;

import cn.com.pridevel.mobile.tracking.api.Countly;
import cn.com.pridevel.mobile.tracking.bean.ArkModel;

import com.letv.adlib.apps.types.LetvAppsType;
import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.types.TrackingType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.ad.vast.ClickThrough;
import com.letv.adlib.model.ad.vast.TrackingDSPType;
import com.letv.adlib.model.request.TrackingReqArkInfo;
import com.letv.adlib.model.request.TrackingReqParam;
import com.letv.adlib.model.utils.AdReqUrlUtil;
import com.letv.adlib.model.utils.ArkUtil;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.model.utils.TrackingVerifyUtil;
import com.letv.adlib.model.video.BaseClientInfo;
import com.letv.adlib.model.video.CommonClientInfo;
import com.letv.adlib.tasks.SendHttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AdTrackingService {

	private AdData adData;	
	private BaseClientInfo clientInfo;
	/**
	 * True when the first creative has a Linear part; decides whether adzone id and click-through
	 * come from the Linear part or from the first NonLinear item.
	 */
	private boolean isInline;
	
	public AdTrackingService(AdData adData, BaseClientInfo clientInfo){
		this.adData = adData;
		this.clientInfo = clientInfo;
		if(this.clientInfo != null && this.adData != null){
			// Only the first creative is inspected; an empty creative list throws here.
			this.isInline =  (adData.InLine.Creatives.get(0).Linear == null ? false : true);
		}else{
			this.isInline = false;
		}
	}
	
	/**
	 * Any exception while reading ad or client fields, such as a missing creative or a null
	 * clientInfo, is swallowed and the method returns null, which callers pass straight to
	 * Countly.
	 */
	private ArkModel buildArkModel(String trackingType, String videoBitRate) {
		ArkModel arkModel = null;
		try {
			arkModel = new ArkModel();
			arkModel.typeString = trackingType;
			arkModel.arkKeyMap.put("LE_RT", trackingType);
			arkModel.arkKeyMap.put("ADID", this.adData.order_item_id);
			arkModel.arkKeyMap.put("LE_IM", "1");
			arkModel.arkKeyMap.put("MUID", clientInfo.getDeviceUniqueId());
			arkModel.arkKeyMap.put("LE_UID", clientInfo.getUserId());
			// LE_TS is the server-aligned time in seconds; LE_PLAY below is the same time in
			// milliseconds, both from getTrackingTimeStamp with start 0.
			arkModel.arkKeyMap.put("LE_TS", getTrackingTimeStamp(0, true));
			arkModel.arkKeyMap.put("LE_AREA", adData.vastInfo.area_id);
			arkModel.arkKeyMap.put("LE_PID", isInline 
					? adData.InLine.Creatives.get(0).Linear.adzone_id 
					: adData.InLine.Creatives.get(0).NonLinearAds.items.get(0).adzone_id);
			String cid = "";
			// CID comes from the "pcode" value only for CommonClientInfo clients; other client
			// types send an empty string.
			if(clientInfo instanceof CommonClientInfo){
				cid = this.clientInfo.getValue("pcode");
			}
			arkModel.arkKeyMap.put("LE_UUID", clientInfo.getUserPlayVideoId());
			arkModel.arkKeyMap.put("MUDS", adData.order_id);
			arkModel.arkKeyMap.put("LE_ARK", adData.vastInfo.arkId);
			arkModel.arkKeyMap.put("LE_VID", clientInfo.vid);
			arkModel.arkKeyMap.put("LE_AID", clientInfo.pid);
			arkModel.arkKeyMap.put("LE_CID", clientInfo.cid);
			arkModel.arkKeyMap.put("CID", cid);
			arkModel.arkKeyMap.put("LE_LC", adData.lc);
			arkModel.arkKeyMap.put("LE_CT", adData.cuepoint_type);
			arkModel.arkKeyMap.put("LE_SID", AdReqUrlUtil.getStreamId(clientInfo));
			// Linear ads report their sequence number as the order, non-linear ads always "0".
			arkModel.arkKeyMap.put("LE_ORD", adData.isLinearAd ? String.valueOf(adData.sequence) : "0");
			arkModel.arkKeyMap.put("LE_PLAY", getTrackingTimeStamp(0, false));
			arkModel.arkKeyMap.put("LE_OFFLINE", adData.isOfflineAd ? "1" : "0");
			arkModel.arkKeyMap.put("LE_VER", ConfigurationUtil.getVersion(clientInfo));
			arkModel.arkKeyMap.put("LE_NEWVER", ConfigurationUtil.getNewVersion(clientInfo));
			arkModel.arkKeyMap.put("LE_DEVICE", "");
			// For the cloud app type this is "1", or "1_" plus the bit rate (e.g. "1_720p"); every
			// other app type sends "0".
			arkModel.arkKeyMap.put("LE_PRODUCT", 
					LetvAppsType.LETV_CLOUD == ConfigurationUtil.getInstance().getFixedParams().appType ? TextUtils.isEmpty(videoBitRate) ? "1" : "1_" + videoBitRate : "0");
			arkModel.arkKeyMap.put("IP", adData.vastInfo.ip);
			arkModel.arkKeyMap.put("CRID", adData.InLine.Creatives.get(0).id);
			arkModel.adData = adData;
			arkModel.clientInfo = clientInfo;
		} catch (Exception e) {
			arkModel = null;
		}
		return arkModel;
	}

	/**
	 * 获取点击地址
	 * @param clickTarget
	 */
	public String getClickThroughUrlString(String clickTarget){
		String clickUrl = clickTarget;
		try{
			// An empty or null clickTarget falls back to the first creative's click-through, taken
			// from Linear or the first NonLinear item by isInline; if that is absent, null is
			// returned.
			if(TextUtils.isEmpty(clickUrl)){
				ClickThrough clickThrough = isInline 
										  ? adData.InLine.Creatives.get(0).Linear.VideoClicks.clickThrough 
										  : adData.InLine.Creatives.get(0).NonLinearAds.items.get(0).NonLinearClickThrough;
				if(clickThrough == null){
					return null;
				}
				clickUrl = clickThrough.url;
			}	
			// The resolved URL is rewritten by Countly with a ClickThrough ark model whose bit
			// rate is clientInfo.ext.
			clickUrl = AdMasterService.Instance().getClickThrough(clickUrl, buildArkModel(
					TrackingType.ClickThrough.getValueString(), 
					clientInfo != null ? clientInfo.ext : ""));
			return clickUrl;
		}catch(Exception e){
			ARKDebugManager.showArkErrorInfo("获取点击地址出错", e);
			// On failure the target as resolved so far is returned: the caller's, or the ad's own
			// click-through when the caller gave none.
			return clickUrl;
		}	
	}
	
	/**
     * 获取AdMasterUrl字符串
     * @param trackingUrl
     * @param trackingDSPType
     * @param trackingType
     * @return
     */
	public String getMMAUrlString(String trackingUrl,TrackingDSPType trackingDSPType, String trackingType) {
		return Countly.sharedInstance().getMMAUrlString(
				trackingUrl, 
				trackingDSPType, 
				buildArkModel(trackingType, clientInfo != null ? clientInfo.ext : ""));
	}

	/**
	 * 发送监测点,并返回监测URL
	 * @param trackingUrl
	 * @param trackingDSPType
	 * @param trackingType
	 * @return
	 */
	public String getSendUrlString(String trackingUrl, TrackingDSPType trackingDSPType, String trackingType) {
		// Sends the exposure ping through AdMasterService and returns the input URL unchanged; the
		// ark model is not reflected in the returned string.
		ArkModel arkModel = buildArkModel(trackingType, clientInfo != null ? clientInfo.ext : "");
		AdMasterService.Instance().sendTracking(trackingUrl, trackingDSPType, arkModel);
		return trackingUrl;
	}

	/**
	 * 获取当前time偏差的时间总和（毫秒为单位）。
	 * @param startClientTime 
	 * @return
	 */
	public String getTrackingCostTime(long startClientTime) {
		// With startClientTime 0 the cost is measured from the client time stored with the ad
		// response: now 10,500 and clientTime 10,000 give "500". Any failure reading the ad leaves
		// "0".
		long currentClientTime = System.currentTimeMillis();
		String costTime = "0";
		try{
			long schClientTime = adData.vastInfo.clientTime;
			costTime = startClientTime == 0 
					 ? String.valueOf(currentClientTime - schClientTime) 
					 : String.valueOf(currentClientTime - startClientTime);
		}catch(Exception e){ }
		return costTime;
	}
	
	/**
	 * 得到时间戳
	 * @param startClientTime
	 * @param isGetTime 为true时以秒为单位，否则以毫秒为单位
	 * @return
	 */
	public String getTrackingTimeStamp(long startClientTime, boolean isGetTime){
		long timeStamp = System.currentTimeMillis();	
		try{
			long currentClientTime = timeStamp;
			long schClientTime = adData.vastInfo.clientTime;
			// Base is the server start time (stime in seconds times 1000) or the given start, plus
			// the absolute elapsed client time: stime "1000", clientTime 5,000 and now 7,000 give
			// 1,002,000 ms, or "1002" in seconds. A missing or non-numeric stime falls back to the
			// device clock.
			timeStamp = (startClientTime == 0 ? Long.parseLong(adData.vastInfo.stime) * 1000 : startClientTime) 
			                  + Math.abs(currentClientTime - schClientTime);
		}catch(Exception e){ 
			timeStamp = System.currentTimeMillis();
		}
		return isGetTime ? String.valueOf(timeStamp / 1000) : String.valueOf(timeStamp);
	}
	
	/**
	 * 发送监测请求，地址为空时不发送
	 */
	public void sendDcTracking(String trackType, String trackTarget) {
		// An empty or null target sends nothing.
		if(TextUtils.isEmpty(trackTarget)){
			return;
		}
		new SendHttpRequest(adData, clientInfo).execute(trackTarget, trackType);
	}
	
	public AdTrackingService(){}
	
	/**
	 * 使用AdMaster组装URL代码
	 * @param trackingBaseUrl
	 * @param arkModel
	 * @return
	 */
	public static String combineUrl(String trackingBaseUrl, ArkModel arkModel) {
		// A null model leaves the base URL unchanged.
		if (arkModel != null) {
			TrackingReqParam trParam = new TrackingReqParam();
			trParam.trackingURL = trackingBaseUrl;

			TrackingReqArkInfo arkInfo = new TrackingReqArkInfo();
			arkInfo.rt = arkModel.get("LE_RT");
			arkInfo.oid = arkModel.get("ADID");
			arkInfo.im = arkModel.get("LE_IM");
			arkInfo.uid = arkModel.get("LE_UID");
			arkInfo.cuid = arkModel.get("MUID");
			// Epoch seconds after subtracting the stored client-server offset
			// ArkModel.lastCSTimeSpan.
			arkInfo.t = String.valueOf((System.currentTimeMillis() - ArkModel.lastCSTimeSpan) / 1000);

			// The data field is a positional comma list: adzone, area, ark, play-video id, order
			// id, vid, pid, cid, lc, cue point type, CID, stream id, order, play time, offline
			// flag, version, device, product, MAC, play time again, "0", an empty slot and the new
			// version.
			StringBuilder datasb = new StringBuilder(arkModel.get("LE_PID"));
			datasb.append(",");
			datasb.append(arkModel.get("LE_AREA")).append(",");
			datasb.append(arkModel.get("LE_ARK")).append(",");
			datasb.append(arkModel.get("LE_UUID")).append(",");
			datasb.append(arkModel.get("MUDS")).append(",");
			datasb.append(arkModel.get("LE_VID")).append(",");
			datasb.append(arkModel.get("LE_AID")).append(",");
			datasb.append(arkModel.get("LE_CID")).append(",");
			datasb.append(arkModel.get("LE_LC")).append(",");
			datasb.append(arkModel.get("LE_CT")).append(",");
			datasb.append(arkModel.get("CID")).append(",");
			datasb.append(arkModel.get("LE_SID")).append(",");
			datasb.append(arkModel.get("LE_ORD")).append(",");
			datasb.append(arkModel.get("LE_PLAY")).append(",");
			datasb.append(arkModel.get("LE_OFFLINE")).append(",");
			datasb.append(arkModel.get("LE_VER")).append(",");
			datasb.append(arkModel.get("LE_DEVICE")).append(",");
			datasb.append(arkModel.get("LE_PRODUCT")).append(",");
			datasb.append(ArkUtil.getMac()).append(",");
			datasb.append(arkModel.get("LE_PLAY")).append(",");
			datasb.append("0").append(",");
			datasb.append(",");
			datasb.append(arkModel.get("LE_NEWVER"));

			arkInfo.data = datasb.toString();
			// The checksum is computed over the unencoded data, so it must run before the URL
			// encoding below.
			arkInfo.s = TrackingVerifyUtil.genCRCStr(arkInfo);

			try {
				// An encoding failure returns an empty string instead of the base URL.
				arkInfo.data = URLEncoder.encode(arkInfo.data, "utf-8");
			} catch (UnsupportedEncodingException e) {
				ARKDebugManager.showArkErrorInfo("Tracking error", e);
				return "";
			} catch (Exception e) {
				ARKDebugManager.showArkErrorInfo("Tracking error", e);
				return "";
			}

			trParam.arkInfo = arkInfo;

			trackingBaseUrl = AdReqUrlUtil.prepareTrackingUrl(trParam);
		}
		return trackingBaseUrl;
	}
}
