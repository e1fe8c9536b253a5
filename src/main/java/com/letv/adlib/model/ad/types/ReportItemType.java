/*
 * Pairs each report field constant with its lowercase key string from value(), for example UUID
 * gives "uuid".
 */
package com.letv.adlib.model.ad.types;

public enum ReportItemType {
	P1("p1"),
	P2("p2"),
	P3("p3"),
	UID("uid"),
	LC("lc"),
	CH("ch"),
	PY("py"),
	PV("pv"),
	PCODE("pcode"),
	UUID("uuid"),
	VLEN("vlen"),
	TY("ty");

	private String _value;

	private ReportItemType(String value){
		_value = value;
	}

	public String value(){
		return _value;
	}
}
