/*
 * Mutable holder of per-request ad settings (client info, zone type, timing, bit rates and boolean
 * switches) with defaults; AppAdDataService reads it, and for clock zones overwrites its start
 * time and time type.
 */
package com.letv.adlib.model.request;

import com.letv.adlib.model.ad.types.AdParameterType;
import com.letv.adlib.model.ad.types.TimeType;
import com.letv.adlib.model.video.BaseClientInfo;

public class SimpleAdReqParams implements Cloneable {
	public BaseClientInfo clientInfo;
	public String azType;
	public TimeType timeType;
	
	/** 广告播放时间 */
	public int startTime;
	/** 请求ad接口的广告类型 */
	public AdParameterType adReqType = AdParameterType.UNDEFINE;
	public int adBitRate = 4;
	/** 视频码率，默认为"UNKNOWN" */
	public String leVideoBitRate = "UNKNOWN";
	
	public Boolean isSaveAdData = false;
	public Boolean needMultiPreRoll = true;
	public Boolean disableAVD = false;
	public Boolean isOfflineAd = false;
	public Boolean isSkipVIP = false;	
}
