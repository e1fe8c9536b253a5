/*
 * Integer-coded DSP kinds; AdStatusManager uses ARK when built without an ad item.
 */
package com.letv.adlib.model.ad.types;

/**
 * 广告的DSP类型，value()上报为sys
 */
public enum DSPType {
	ARK(1),
	MIAOZHEN(2);//第三方DSP

	private int _value;

	private DSPType(int value) {
		_value = value;
	}

	public int value() {
		return _value;
	}
}
