/*
 * Holds one DSP marker whose getName() string identifies it in a media file's type.
 */
package com.letv.adlib.model.ad.types;

/**
 * 第三方DSP，getName()为MediaFile.type中标记该DSP的值
 */
public enum ThirdPartyDspType {
	HPG("hpg");

	private String _name;

	private ThirdPartyDspType(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}
}
