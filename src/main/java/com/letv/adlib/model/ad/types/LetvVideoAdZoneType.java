/*
 * Ad zones a player can ask for, each with the lowercase text value() returns.
 */
package com.letv.adlib.model.ad.types;

/**
 * 播放器请求的广告区域
 */
public enum LetvVideoAdZoneType {
	PREROLL("preroll"),//前贴片
	OVERLAY("overlay"),//浮层
	CLOCK("clock");//时钟

	private String _value;

	private LetvVideoAdZoneType(String value) {
		_value = value;
	}

	public String value() {
		return _value;
	}
}
