/*
 * Channel enum where each constant carries a fixed int code that value() returns.
 */
package com.letv.adlib.model.ad.vast;

/**
 * 事件监控渠道类型
 *
 */
public enum TrackingType {
	UNKNOWN(0),
	ARK(1),
	Party3rd(2);

	
	private int _value;
	
	TrackingType(int value){
		_value = value;
	}
	
	public int value(){
		return _value;
	}
}
