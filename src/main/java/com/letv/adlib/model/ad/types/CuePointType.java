/*
 * Ad slot kinds with their server codes, mapped both ways.
 */
package com.letv.adlib.model.ad.types;

/**
 * 广告位类型，value()为与广告服务器约定的数字代码
 */
public enum CuePointType {
	Page("1"),//页面广告
	PreRoll("2"),//前贴片
	Overlay("3"),//浮层
	Standard("4");//标准广告

	private String _value;

	private CuePointType(String value) {
		_value = value;
	}

	public String value() {
		return _value;
	}

	/**
	 * 按数字代码取类型，未知代码抛出IllegalArgumentException
	 */
	public static CuePointType valueOf(int code) {
		for (CuePointType type : values()) {
			// Compares the code's decimal text with each constant's value, so valueOf(2) gives
			// PreRoll and valueOf(5) throws.
			if (type._value.equals(String.valueOf(code))) {
				return type;
			}
		}
		throw new IllegalArgumentException("unknown cue point type " + code);
	}
}
