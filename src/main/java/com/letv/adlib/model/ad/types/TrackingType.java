/*
 * Pairs each tracking kind with its numeric rt code, readable as an int or a string, and looks
 * kinds up by exact constant name.
 */
package com.letv.adlib.model.ad.types;

/**
 * 监测与上报类型，value()为监测地址中的rt
 */
public enum TrackingType {
	Impression(1),
	ClickTracking(2),
	ClickThrough(3),
	Complete(4),
	EventTracking(5),
	ACComplete(6),
	DownloadError(7),
	AdBegin(8),
	AdEnd(9);

	private int _value;

	private TrackingType(int value) {
		_value = value;
	}

	public int value() {
		return _value;
	}

	public String getValueString() {
		return String.valueOf(_value);
	}

	/**
	 * 按名称取类型，未知时返回null
	 */
	public static TrackingType getEnumByName(String name) {
		// Matching is case-sensitive, and a null name matches nothing, so null is returned.
		for (TrackingType type : values()) {
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}
}
