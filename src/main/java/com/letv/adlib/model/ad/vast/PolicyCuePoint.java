package com.letv.adlib.model.ad.vast;

import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.TimeType;

public class PolicyCuePoint {
	
	
	/**
	 * Cuepoint的ID号 <br/>
	 * 		-1为空
	 */
	public int id ;
	
	public CuePointType type;
	
	public TimeType timeType;
	/**
	 * cuepoint的开始时间，单位：毫秒 （也可以理解为偏移值） <br/>
	 * 		-1为全集； 0为pre（精确到毫秒） ； >60000d毫秒 为mid单位毫秒
	 */
	public int startTime;
	
	/**
	 * cuepoint的持续时间，单位：毫秒 <br/>
	 * 		预加载的时间，如 prevod类型 10000d毫秒 <br/>
	 * 		-1 不预加载，直接进行请求
	 */
	public int duration ;
	
}
