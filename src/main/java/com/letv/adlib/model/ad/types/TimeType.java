/*
 * Tags which time base a value uses, coded 1 to 3.
 */
package com.letv.adlib.model.ad.types;

public enum TimeType {

	VIDEO_TIME(1),
	USED_TIME(2),
	SYSTEM_TIME(3);

	private int _value;

	/**
	 * Codes outside 1 to 3 fall back to VIDEO_TIME, for example valueOf(7).
	 */
	public static TimeType valueOf(int type) {
		switch (type) {
			case 1:
				return VIDEO_TIME;
			case 2:
				return USED_TIME;
			case 3:
				return SYSTEM_TIME;
		}
		return VIDEO_TIME;
	}

	private TimeType(int value) {
		_value = value;
	}

	public int value() {
		return _value;
	}

}
