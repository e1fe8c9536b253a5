/*
 * Turns ad-server responses, given as JSON or as an XML stream, into an AdInfo whose adList holds
 * one CommonAdItem per usable ad. Each public entry point parses the response into a VASTInfo,
 * records the server IP and any cache policy in the shared AdRequestCache singleton, and then
 * builds items with GetCommonAd. Entries that yield no usable item are removed from vast.adDatas
 * as well, so adList and adDatas stay index-aligned. GetCommonAd first reads the AdParameters JSON
 * through preProccessAdParameters, because the type found there decides how media URLs are
 * rewritten. It then reads the first creative, which is either nonlinear or linear and may trigger
 * a third-party DSP fetch, and finally sets the click behaviour.
 */
package com.letv.adlib.model.ad.converters;

import android.text.TextUtils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.managers.status.ad.AdRequestCache;
import com.letv.adlib.model.ad.common.AdExtraInfo;
import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.common.SpecialAdInfo;
import com.letv.adlib.model.ad.types.AdAnimationType;
import com.letv.adlib.model.ad.types.AdClickShowType;
import com.letv.adlib.model.ad.types.AdLocationType;
import com.letv.adlib.model.ad.types.AdParameterType;
import com.letv.adlib.model.ad.types.AdZoneId;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.DSPType;
import com.letv.adlib.model.ad.types.SimpleAdMediaType;
import com.letv.adlib.model.ad.types.ThirdPartyDspType;
import com.letv.adlib.model.ad.types.TrackingType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.ad.vast.Creative;
import com.letv.adlib.model.ad.vast.InLine;
import com.letv.adlib.model.ad.vast.LinearAd;
import com.letv.adlib.model.ad.vast.MediaFile;
import com.letv.adlib.model.ad.vast.NonLinearAd;
import com.letv.adlib.model.ad.vast.TrackingDSPType;
import com.letv.adlib.model.ad.vast.VASTInfo;
import com.letv.adlib.model.exceptions.ExceptionHandler;
import com.letv.adlib.model.exceptions.RequestArkException;
import com.letv.adlib.model.parsers.VASTDataJSONParser;
import com.letv.adlib.model.parsers.VASTDataXmlParser;
import com.letv.adlib.model.request.AdReqParam;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.services.AdTrackingService;
import com.letv.adlib.model.services.CommonAdDataService;
import com.letv.adlib.model.utils.AdReqUrlUtil;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.model.video.BaseClientInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonAdDataConverter {

	/**
	 * 转换JSON字串成通用的广告数据实体CommonAdItem
	 */
	public static AdInfo convertWithJSONStr(String adJsonStr,
			BaseClientInfo cInfo, String ark,SimpleAdReqParams reqParam)
			throws Exception {
		AdInfo adInfo = new AdInfo();
		VASTInfo vast = null;
		try {
		    // Without request params the default bit rate of SimpleAdReqParams is preferred.
		    vast = VASTDataJSONParser.parseAd(adJsonStr,ark, reqParam != null ? reqParam.adBitRate : new SimpleAdReqParams().adBitRate);
		    adInfo.vastInfo = vast;
            // The IP and cache policy are stored before any item is built, so they stay recorded
            // even if converting a single ad later throws.
            AdRequestCache.Instance().setIP(vast.ip);
            vast.clientTime=System.currentTimeMillis();
            if (vast.policy != null) {
                ARKDebugManager.showArkDebugInfo("convertWithJSONStr - cache policy");
                AdRequestCache.Instance().cache(vast.policy);
            }
		} catch (Exception e) {
            // On a parse failure the listener is told the exception message first, and the error
            // is then rethrown tagged with the Page cue point. A null cInfo or listener only skips
            // the notification.
            if (cInfo != null && cInfo.adServiceListener != null) {
                cInfo.adServiceListener.onAdDataParsed(cInfo.getUserPlayVideoId(), cInfo.getVid(),
                        System.currentTimeMillis(), "Parse("+e.getMessage()+")");
            }
            throw new RequestArkException(e, CuePointType.Page.value());
		}

        int adItemsCount = vast.adDatas.size();
            adInfo.adList = new ArrayList(adItemsCount);
            CommonAdItem tempItem = null;
            AdData adData = null;
            // Collects, in ascending order, the indices of adDatas entries that produced no usable
            // item.
            List<Integer> skip=new ArrayList<Integer>();
            for (int i = 0; i < adItemsCount; i++) {
                adData = vast.adDatas.get(i);
                // Entries without InLine are skipped here because GetCommonAd dereferences InLine
                // and its first creative unconditionally.
                if (adData.InLine == null) {
                    ARKDebugManager.setNativeLog("没有可用广告数据 ");
                    skip.add(i);
                    continue;
                }
                
                tempItem = GetCommonAd(adData, vast,cInfo);
                // The JSON path drops any item whose mediaFileUrl is empty, for example a linear
                // ad with no media files. The XML path drops such items only when they come from a
                // third-party DSP.
                if (tempItem == null || TextUtils.isEmpty(tempItem.mediaFileUrl)) {
                    skip.add(i);
                } else {
                    if (tempItem.extraInfo == null) {
                        tempItem.extraInfo = new AdExtraInfo();
                    }

                    // Every kept item carries the caller's client info and the raw JSON of the
                    // whole response, not just its own ad.
                    tempItem.extraInfo.clientInfo = cInfo;
                    tempItem.AdJSONStr = vast.jsonStr;
                    adInfo.adList.add(tempItem);
                }
            }
            
            // Indices are removed from the highest down because each removal shifts later
            // elements. For example, skip [1,3] on five entries removes 3 and then 1, leaving 0, 2
            // and 4. Removing in ascending order would wrongly delete the original entry 4 in the
            // second step. intValue() makes this call List.remove(int) rather than remove(Object),
            // which would look for an Integer element.
            for(int i=skip.size()-1;i>=0;i--){
                vast.adDatas.remove(skip.get(i).intValue());
            }
            
            // After the removal loop, the reported count equals the size of adList.
            if(cInfo!=null && cInfo.adServiceListener!=null && vast.adDatas!=null){
                cInfo.adServiceListener.onAdDataParsed(cInfo.getUserPlayVideoId(), cInfo.getVid(), 
                        System.currentTimeMillis(), "Parse("+vast.adDatas.size()+" ad(s))");
            }
            return adInfo;
	}
	
	
	/**
	 * @param adJsonStr
	 * @param cInfo
	 * @param reqParam
	 * @return
     */
	public static AdInfo convertWithJSONStrAndClientInfo(String adJsonStr,BaseClientInfo cInfo, SimpleAdReqParams reqParam) {
		AdInfo adInfo = null;
		try {
			// Passes a null ark, then logs and reports any failure and returns null instead of
			// throwing.
			adInfo = convertWithJSONStr(adJsonStr,cInfo,null,reqParam);
		} catch (Exception e) {
			ARKDebugManager.showArkErrorInfo("转换离线JSON串失败",e);
			ExceptionHandler.sendErrorLog(e, cInfo,reqParam);
		}
		return adInfo;
	}

	public static AdInfo convertWithJsonStrAndReqParam(String adJsonStr,
			AdReqParam reqParam) throws Exception {
		// reqParam itself must be non-null. When simpreReqParmas is null, cInfo stays null and a
		// null reqParam reaches convertWithJSONStr, which then falls back to the default bit rate.
		String arkVal=reqParam.ark;
		BaseClientInfo cInfo = null;
		if (reqParam.simpreReqParmas != null
				&& reqParam.simpreReqParmas.clientInfo != null)
			cInfo = reqParam.simpreReqParmas.clientInfo;
		
		return convertWithJSONStr(adJsonStr,cInfo,arkVal,reqParam.simpreReqParmas);
	}

	public static AdInfo convertWithXmlStrAndReqParam(InputStream xmlStream,
			AdReqParam reqParam) throws Exception {
		String arkVal=reqParam.ark;
		BaseClientInfo cInfo  = null;
		if (reqParam.simpreReqParmas != null
				&& reqParam.simpreReqParmas.clientInfo != null)
			cInfo = reqParam.simpreReqParmas.clientInfo;
		// Unlike the JSON path, no bit rate is passed and no listener is notified on failure or
		// success.
		return convertWithXmlStream(xmlStream,cInfo,arkVal);
	}

	public static AdInfo convertWithXmlStrAndReqParam(String xmlStr,
			AdReqParam reqParam) throws Exception {
	    // getBytes() encodes with the platform default charset, so the XML parser sees those
	    // bytes.
	    return convertWithXmlStrAndReqParam(new ByteArrayInputStream(xmlStr.getBytes()), reqParam);
	}
	
	/**
	 * 转换VastAd实体为通用的广告数据实体 CommonAdItem
	 */
	private static AdInfo convertWithXmlStream(InputStream adXmlStream,BaseClientInfo cInfo,String ark)
			throws Exception {

		VASTInfo vast = null;
		try {
		    vast = getAdVastInfoByXml(adXmlStream,ark);
            AdRequestCache.Instance().setIP(vast.ip);
            vast.clientTime=System.currentTimeMillis();
            if (vast.policy != null) {
                ARKDebugManager.showArkDebugInfo("convertWithXmlStream - cache policy");
                AdRequestCache.Instance().cache(vast.policy);
            }
		} catch (Exception e) {
            // A parse failure is rethrown with the Page cue point, so any vast reaching the item
            // loop was assigned by the parser.
            throw new RequestArkException(e, CuePointType.Page.value());
        }

		CommonAdItem tempItem = null;

		AdInfo adInfo = new AdInfo();
		if (vast != null) {
		    int adItemsCount = vast.adDatas.size();
	        adInfo.adList = new ArrayList(adItemsCount);
		    AdData adData = null;
		    List<Integer> skip=new ArrayList<Integer>();
            for (int i = 0; i < adItemsCount; i++) {
                adData = vast.adDatas.get(i);
                if (adData.InLine == null) {
                    ARKDebugManager.setNativeLog("没有可用广告数据 ");
                    skip.add(i);
                    continue;
                }
                tempItem = GetCommonAd(adData, vast,cInfo);
            
			    // A non-null item is kept even with an empty mediaFileUrl, unless it is marked as
			    // a third-party DSP ad.
			    if (tempItem != null){
			        if (tempItem.extraInfo == null) {
		                tempItem.extraInfo = new AdExtraInfo();
		            }
			        
	                tempItem.extraInfo.clientInfo = cInfo;
	                tempItem.AdJSONStr = vast.jsonStr;
	                
	                // 第三方DSP的媒体地址为空时，跳过该广告
	                if( tempItem.isThirdPartyDsp && TextUtils.isEmpty(tempItem.mediaFileUrl)){
	                    skip.add(i);
	                }else{
	                    adInfo.adList.add(tempItem);
	                }
			    }else{
			        skip.add(i);
			    }
            }
			
            // Removal runs in reverse index order for the same reason as in the JSON path.
            for(int i=skip.size()-1;i>=0;i--){
                vast.adDatas.remove(skip.get(i).intValue());
            }
		}
		return adInfo;
	}

	/**
	 * 根据MimeType来获取mediaFileType
	 * 
	 * @param mimeType
	 * @return
	 */
	private static SimpleAdMediaType getAdFileType(String mimeType) {
		// Any non-empty mime type that is not matched below stays VIDEO. For example, "video/mp4"
		// gives VIDEO, "image/gif" gives DYNAMIC, and an empty type gives PLAIN.
		SimpleAdMediaType type = SimpleAdMediaType.VIDEO;
		if (TextUtils.isEmpty(mimeType)) {
			type = SimpleAdMediaType.PLAIN;
		} else if (mimeType.equals("image/png") || mimeType.equals("image/jpeg")) {

			type = SimpleAdMediaType.BITMAP;

		} else if (mimeType.equals("image/gif")) {

			type = SimpleAdMediaType.DYNAMIC;

		}
		return type;
	}

	public static VASTInfo getAdVastInfoByXml(InputStream adXmlStream,String ark)
			throws Exception {

		return VASTDataXmlParser.parseAd(adXmlStream,ark);// 解析成对象
	}

	private static String getMMAFileUrl(String fileUrl) {
		// Returns the URL unchanged.
		return fileUrl;
	}

	private static String getAslbFileUrl(String fileUrl) {
		// A null or empty URL yields null, which preprocessFileUrl then passes on unchanged.
		if (TextUtils.isEmpty(fileUrl))
			return null;
		
		String g3domain=ConfigurationUtil.getInstance().getG3Domain();
		// Only URLs containing the configured G3 domain get the fixed query string joined on by
		// connectURLAndParams. All other URLs are returned as given.
		if (fileUrl.contains(g3domain)) {
			String paramString = "playid=0&" + "platid=100&" + "splatid=10000&"
					+ "termid=2&pay=0&hwtype=un&ostype=android";
			fileUrl = AdReqUrlUtil.connectURLAndParams(fileUrl, paramString);
		}

		return fileUrl;
	}

	/**
	 * Returns the positive integer held in the "duration" key and 0 in every other case. For
	 * example, "15" gives 15, while "-3", a missing key, "abc" or invalid JSON all give 0.
	 */
	private static int getSpecialDuration(CommonAdItem adItem, String adParamStr) {
		try {
			JSONObject adParamsJsonObject = new JSONObject(adParamStr);
			if (adParamsJsonObject.has("duration")) {

				String durString = adParamsJsonObject.getString("duration");
				if (!TextUtils.isEmpty(durString)) {
					int duration = Integer.parseInt(durString);
					if (duration > 0) {
						return duration;
					} else {
						return 0;
					}
				}
			}
		} catch (Exception e) {
			return 0;
		}
		return 0;
	}

	/**
	 * 根据DSP规则过滤ad.mediaFile.url
	 * 
	 * @param fileUrl
	 * @param adParamType
	 * @return
	 */
	private static String preprocessFileUrl(String fileUrl, AdParameterType adParamType) {
	    // URLs of QR-code-type ads are kept exactly as given. All other types go through the G3
	    // rewrite and then the MMA step.
	    return AdParameterType.ADPARAM_QRCODE != adParamType ? getMMAFileUrl(getAslbFileUrl(fileUrl)) : fileUrl;
	}

	private static VASTInfo requestThirdPartyDsp(String type, String url,BaseClientInfo info,String arkid) {
		// Fetches the third-party VAST through a fresh CommonAdDataService. The result may be
		// null, and the caller checks for that.
		return new CommonAdDataService().getThirdPartyAdData(type, url,info,arkid);
	}

	private static CommonAdItem GetCommonAd(AdData adData, VASTInfo vast,BaseClientInfo clientInfo) throws JSONException, Exception {

		CommonAdItem tempItem = new CommonAdItem();
		// The ad-level parameters are parsed first. The creative's own parameters overwrite
		// AdParameters below, but type, animation, location, countdown, interval and duration keep
		// the ad-level values. setClickShowType later reads the creative-level string.
		tempItem.AdParameters = adData.adParameters.content;

		// Only the first creative is used, and only the first nonlinear item below.
		Creative adCreative = adData.InLine.Creatives.get(0);
		tempItem.duration = preProccessAdParameters(tempItem);

		if (adCreative.NonLinearAds != null) {
			NonLinearAd nonLinearItem = adCreative.NonLinearAds.items.get(0);
			tempItem.AdParameters = nonLinearItem.adParameters.content;
			
			// A zone other than the exit-VOD zone leaves adZoneId at its default.
			if( nonLinearItem.adzone_id.equals(AdZoneId.AdZone_EXIT_VOD.value()) ){
			    tempItem.adZoneId = AdZoneId.AdZone_EXIT_VOD;
			}
			
			// 图片根据DSP规则过滤url
			tempItem.mediaFileUrl = preprocessFileUrl(nonLinearItem.staticResource.url, tempItem.adParamType);
			
			//独播专用地址
            tempItem.mediaFileUrlEx0 = preprocessFileUrl(nonLinearItem.staticResource.urlEx0, tempItem.adParamType);
			
			String cType= nonLinearItem.staticResource.creativeType;
			tempItem.mediaFileType = getAdFileType(cType);
			tempItem.message = nonLinearItem.staticResource.message;
			
			tempItem.width = nonLinearItem.width;
			tempItem.height = nonLinearItem.height;
			/*
			 * 1.视频duration都从Duration中获得
			 * 2.图片duration都从minSuggestedDuration中获得
			 * 3.AdParameters中有duration时优先使用
			 */
			if( tempItem.duration == -1 ){
			    // A duration of -1 means the ad-level AdParameters gave none. A non-numeric
			    // minSuggestedDuration then throws NumberFormatException out of GetCommonAd.
			    tempItem.duration=Integer.parseInt(nonLinearItem.minSuggestedDuration);
			}
			
			tempItem.extraInfo = AdConverterUtil.parseExtraInfo(adData, nonLinearItem, vast);

			if (nonLinearItem.NonLinearClickThrough != null) {
				tempItem.clickThrough = nonLinearItem.NonLinearClickThrough.url;
			}

		} else if (adCreative.Linear != null) {
			LinearAd linearAd = adCreative.Linear;
			if( linearAd.adzone_id.equals(AdZoneId.AdZone_EXIT_VOD.value()) ){
                tempItem.adZoneId = AdZoneId.AdZone_EXIT_VOD;
            }
			tempItem.AdParameters = linearAd.adParameters.content;
			tempItem.message = linearAd.message;
			// With no media files the item gets no media URL, so the JSON path drops it while the
			// XML path keeps it.
			if(linearAd.MediaFiles.size()>0){
				MediaFile mFile = linearAd.MediaFiles.get(0);

				// A first media file whose type is the HPG name marks the ad as third-party DSP,
				// and its fileURL is used as the address of the third-party VAST request.
				if (mFile.type.equals(ThirdPartyDspType.HPG.getName())) {// 喵镇请求三方DSP
					tempItem.isThirdPartyDsp = true;
					tempItem.dspType = DSPType.MIAOZHEN;

					VASTInfo thirdVast = requestThirdPartyDsp(mFile.type, mFile.fileURL,clientInfo,vast.arkId);
					if (thirdVast != null && thirdVast.adDatas != null
							&& thirdVast.adDatas.size() > 0) {
						InLine thirdInline = thirdVast.adDatas.get(0).InLine;
						// A first ad without inline data or a linear creative leaves the item without media.
						LinearAd thirdLinearAd = thirdInline != null && thirdInline.Creatives.size() > 0 ? thirdInline.Creatives.get(0).Linear : null;
						ArrayList<MediaFile> mfs = thirdLinearAd != null ? thirdLinearAd.MediaFiles : null;

						// If the third-party VAST has no usable media file, the item keeps no
						// media URL, and the XML path then skips it as an empty DSP ad.
						if (mfs != null && mfs.size() > 0) {
							MediaFile mf = mfs.get(0);

							tempItem.mediaFileUrl=preprocessFileUrl(mf.fileURL, tempItem.adParamType);
							// A null or blank third-party URL leaves duration, click and tracking
							// untouched. extraInfo is then built from the own linear ad further
							// down.
							if( tempItem.mediaFileUrl != null && !TextUtils.isEmpty(tempItem.mediaFileUrl.trim()) ){
							
	    							tempItem.mediaFileType = getAdFileType(mf.type);
	    							
	    							/**
	    							 * 视频Duration都从Duration中获得
	    							 * 图片Duration都从minSuggestedDuration中获得
	    							 */
	    							if( tempItem.duration == -1 ){
	    			                    // Without a parameter duration, the linear Duration string
	    			                    // is parsed. Otherwise the parameter value is written back
	    			                    // into the VAST data so both agree.
	    			                    tempItem.duration=Integer.parseInt(linearAd.Duration);
	    			                }else{
	    			                    adData.InLine.Creatives.get(0).Linear.Duration=String.valueOf(tempItem.duration);
	    			                }
	    							
	    							// Ad改写
	                                if (thirdLinearAd.VideoClicks.clickThrough != null)
	                                    tempItem.clickThrough = thirdLinearAd.VideoClicks.clickThrough.url;
	    							
	                                // extraInfo is built from the own linear ad. Its first
	                                // creative's tracking events are then replaced by the third
	                                // party's, and the third party's click trackings and
	                                // impressions are appended, creating the lists when absent.
	                                tempItem.extraInfo = AdConverterUtil.parseExtraInfo(adData, linearAd, vast);
	                                tempItem.extraInfo.vastAdData.InLine.Creatives.get(0).Linear.TrackingEvents = thirdLinearAd.TrackingEvents;
	                                if( tempItem.extraInfo.vastAdData.InLine.Creatives.get(0).Linear.VideoClicks.clickTrackings == null)
	                                    tempItem.extraInfo.vastAdData.InLine.Creatives.get(0).Linear.VideoClicks.clickTrackings = new ArrayList<>();
	                                tempItem.extraInfo.vastAdData.InLine.Creatives.get(0).Linear.VideoClicks.clickTrackings.addAll(thirdLinearAd.VideoClicks.clickTrackings);
	                                
	                                if( tempItem.extraInfo.vastAdData.InLine.impressions == null)
	                                    tempItem.extraInfo.vastAdData.InLine.impressions = new ArrayList<>();
	                                tempItem.extraInfo.vastAdData.InLine.impressions.addAll(thirdInline.impressions);
							}
						}
					}
				} else {

					// Non-DSP media: type, main URL and the extra URL all come from the first
					// media file.
					tempItem.mediaFileType=getAdFileType(mFile.type);
					tempItem.mediaFileUrl = preprocessFileUrl(mFile.fileURL, tempItem.adParamType);
					
					//独播视频专用地址
					tempItem.mediaFileUrlEx0 = preprocessFileUrl(mFile.fileURLEx0, tempItem.adParamType);
					
					/**
                     * 视频Duration都从Duration中获得
                     * 图片Duration都从minSuggestedDuration中获得
                     */
                    if( tempItem.duration == -1 ){
                        tempItem.duration=Integer.parseInt(linearAd.Duration);
                    }else{
                        // As in the DSP branch, a duration from AdParameters overrides and is
                        // copied into the VAST Duration string.
                        adData.InLine.Creatives.get(0).Linear.Duration=String.valueOf(tempItem.duration);
                    }
				}

				// The ad's own non-empty click-through replaces any set from the third-party VAST.
				if( linearAd.VideoClicks != null && linearAd.VideoClicks.clickThrough != null ){
				    if( ! TextUtils.isEmpty(linearAd.VideoClicks.clickThrough.url) )
	                    tempItem.clickThrough = linearAd.VideoClicks.clickThrough.url;
				}
				
				// Reached when neither the DSP merge nor anything earlier set extraInfo.
				if(tempItem.extraInfo==null){
					tempItem.extraInfo = AdConverterUtil.parseExtraInfo(adData, linearAd, vast);
				}
			}
		}

		try {
			// This runs after clickThrough is final, because the click mode depends on whether
			// clickThrough is null.
			setClickShowType(tempItem, tempItem.AdParameters);
		} catch (JSONException e) {
            // Invalid creative parameters are rethrown tagged with this ad's cue point type.
            throw new RequestArkException(e, adData.cuepoint_type);
        }
		
		tempItem.index = adData.sequence ;
	
		
		/**
		 *  背板广告点击处理（当协议AdParameter.type是qrcode时认为是背板广告）
		 */
		if( tempItem.adParamType == AdParameterType.ADPARAM_QRCODE ){
		    // For QR-code-type ads, the media URL becomes the MMA third-party event-tracking URL
		    // built from the original one. This runs last, after the URL was kept unrewritten by
		    // preprocessFileUrl.
		    AdTrackingService mmaTrackingService = new AdTrackingService(adData,clientInfo);
	        tempItem.mediaFileUrl = mmaTrackingService.getMMAUrlString(tempItem.mediaFileUrl, TrackingDSPType.thirdParty , String.valueOf(TrackingType.EventTracking.value()) );
		}
		
		return tempItem;
	}
	
	private static int preProccessAdParameters(CommonAdItem item) {
		// Returns the "duration" value, or -1 when it is absent. Any exception, such as invalid
		// JSON or a non-integer duration like "10.5", is swallowed, so -1 is returned while fields
		// set before the failure keep their values.
		int result = -1;
		try {
			JSONObject apJsonObj = new JSONObject(item.AdParameters);
			// optString yields an empty string for a missing key, so trim() cannot fail here, and
			// unrecognised values leave the field unchanged.
			String type = apJsonObj.optString("type").trim();
			if (!TextUtils.isEmpty(type)) {
				if (type.equalsIgnoreCase(AdParameterType.ADPARAM_POSTER.value())) {
					item.adParamType = AdParameterType.ADPARAM_POSTER;
				} else if (type.equalsIgnoreCase(AdParameterType.ADPARAM_QRCODE.value())) {
					item.adParamType = AdParameterType.ADPARAM_QRCODE;
				} else if (type.equalsIgnoreCase(AdParameterType.ADPARAM_CLOCK.value())) {
          item.adParamType = AdParameterType.ADPARAM_CLOCK;
        } else if (type.equalsIgnoreCase(AdParameterType.ADPARAM_SCREENSHOW_LOOP.value())) {
          item.adParamType = AdParameterType.ADPARAM_SCREENSHOW_LOOP;
        }
			}

			String animation = apJsonObj.optString("animationType").trim();
			if (!TextUtils.isEmpty(animation)) {
				if (animation.equalsIgnoreCase("rotation_right")) {
					item.adAnimationType = AdAnimationType.ROTATION_RIGHT;
				} else if (animation.equalsIgnoreCase("rotation_left")) {
					item.adAnimationType = AdAnimationType.ROTATION_LEFT;
				} else if (animation.equalsIgnoreCase("fading")) {
					item.adAnimationType = AdAnimationType.FADING;
				}
			}

			String loc = apJsonObj.optString("location").trim();
			if (!TextUtils.isEmpty(loc)) {
				// Matching ignores case. For example, {"location":"LEFT_TOP","duration":"10"}
				// gives LEFT_TOP and returns 10, and "center_top" maps to CENTER_UP.
				if (loc.equalsIgnoreCase("right_bottom")) {
					item.adLocationType = AdLocationType.RIGHT_BOTTOM;
				} else if (loc.equalsIgnoreCase("left_bottom")) {
					item.adLocationType = AdLocationType.LEFT_BOTTOM;
				} else if (loc.equalsIgnoreCase("center_bottom")) {
					item.adLocationType = AdLocationType.CENTER_BOTTOM;
				} else if (loc.equalsIgnoreCase("right_top")) {
					item.adLocationType = AdLocationType.RIGHT_TOP;
				} else if (loc.equalsIgnoreCase("left_top")) {
					item.adLocationType = AdLocationType.LEFT_TOP;
				} else if (loc.equalsIgnoreCase("center_top")) {
					item.adLocationType = AdLocationType.CENTER_UP;
				} else if (loc.equalsIgnoreCase("left")) {
					item.adLocationType = AdLocationType.LEFT;
				} else if (loc.equalsIgnoreCase("right")) {
					item.adLocationType = AdLocationType.RIGHT;
				} else if (loc.equalsIgnoreCase("center")) {
					item.adLocationType = AdLocationType.CENTER;
				}
			}

			// 背板倒计时
			String countdown = apJsonObj.optString("countdown").trim();
			if (!TextUtils.isEmpty(countdown)) {
				// optInt falls back to the current value when the text is not numeric. For
				// example, "5" sets 5, while "abc" leaves countdown as it was.
				item.countdown = apJsonObj.optInt("countdown", item.countdown);
			}
			// 背板区域图片播放间隔
			String interval = apJsonObj.optString("interval").trim();
			if (!TextUtils.isEmpty(interval)) {
				item.interval = apJsonObj.optInt("interval", item.interval);
			}

			String durationString = apJsonObj.optString("duration").trim();
			if (!TextUtils.isEmpty(durationString)) {
				result = Integer.parseInt(durationString);
			}

		} catch (Exception e) {
		}
		
		return result;
	}

	private static void setClickShowType(CommonAdItem adItem, String adParamStr)
			throws JSONException {
		// Unlike preProccessAdParameters, invalid JSON here throws JSONException, which
		// GetCommonAd rethrows.
		JSONObject adParamsJsonObject = new JSONObject(adParamStr);
		if (adItem.clickThrough != null) {
			// With a click-through, "openType" is matched case-sensitively. Any other value, or no
			// key, leaves clickShowType as it was.
			if (adParamsJsonObject.has("openType")) {
				String openType = adParamsJsonObject.getString("openType");
				if (openType.equals("Browser")) {
					adItem.clickShowType = AdClickShowType.ExternalWebBrowser;
				} else if (openType.equals("WebView")) {
					adItem.clickShowType = AdClickShowType.InternalWebView;
				}
			}

		} else {
			// Without a click-through the ad defaults to no action. vid plus pid selects the VOD
			// player and takes precedence over streamURL, which selects the live player.
			adItem.clickShowType = AdClickShowType.NoAction;

			// 点播
			if (adParamsJsonObject.has("vid")
					&& adParamsJsonObject.has("pid")) {
				SpecialAdInfo specialAdInfo = new SpecialAdInfo();
				specialAdInfo.vid = adParamsJsonObject.getString("vid");
				specialAdInfo.pid = adParamsJsonObject.getString("pid");

				adItem.specialAdInfo = specialAdInfo;
				adItem.clickShowType = AdClickShowType.EnterVideoPlayer;
			}
			// 直播
			else if (adParamsJsonObject.has("streamURL")) {
				SpecialAdInfo specialAdInfo = new SpecialAdInfo();

				if (adParamsJsonObject.has("streamCode")) {
					specialAdInfo.streamCode = adParamsJsonObject
							.getString("streamCode");
				}
				if (adParamsJsonObject.has("streamURL")) {
					specialAdInfo.streamURL = adParamsJsonObject
							.getString("streamURL");
				}

				adItem.specialAdInfo = specialAdInfo;
				adItem.clickShowType = AdClickShowType.EnterLivePlayer;
			}
		}
	}
}
