package com.letv.adlib.model.ad.vast;

import android.text.TextUtils;

/**
 * 填坑出的事件监控渠道类型
 *
 */
public enum TrackingDSPType {
	/**
	 * Each constant carries the numeric code returned by value(); the codes are 0, 1 and 2 in
	 * declaration order.
	 */
	UNKNOWN(0),
	ARK(1),
	thirdParty(2);
	
	private int _value;

	TrackingDSPType(int value){
		_value = value;
	}
	
	public int value(){
		return _value;
	}

	/**
	 * 根据接口初始化 TrackingDSPType 或来的字符串
	 *
	 * @param trackingDSP 渠道字符串，"1" 表示 ARK
	 * @return ARK 或 UNKNOWN
	 */
	public static TrackingDSPType getTrackingDSPType(String trackingDSP) {
		// Surrounding whitespace is ignored, so " 1 " also maps to ARK. Any other value, including
		// "2", maps to UNKNOWN, so thirdParty is never returned here.
		if (TextUtils.isEmpty(trackingDSP) == false
				&& trackingDSP.trim().equals("1")) {
			return ARK;
		} else {
			return UNKNOWN;
		}
	}
}
