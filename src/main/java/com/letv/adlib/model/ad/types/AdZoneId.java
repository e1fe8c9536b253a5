/*
 * Pairs each ad zone constant with its zone id, kept as a string.
 */
package com.letv.adlib.model.ad.types;

public enum AdZoneId {

	AdZone_UNDEFINE("0"),
	AdZone_EXIT_VOD("281");

	private String _value;

	private AdZoneId(String value){
		_value = value;
	}

	public String value(){
		return _value;
	}
}
