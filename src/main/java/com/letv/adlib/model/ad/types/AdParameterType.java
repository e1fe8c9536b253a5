/*
 * Pairs each ad parameter kind with a fixed string key read back through value(), for example
 * ADPARAM_CLOCK gives "clock".
 */
package com.letv.adlib.model.ad.types;

public enum AdParameterType {
	UNDEFINE("undefine"),
	ADPARAM_POSTER("poster"),
	ADPARAM_QRCODE("qrcode"),
	ADPARAM_CLOCK("clock"),
	ADPARAM_STATISTICS("statistics"),
	ADPARAM_SCREENSHOW_LOOP("screenShowLoop");

	private String _value;

	private AdParameterType(String value){
		_value = value;
	}

	public String value(){
		return _value;
	}
}
