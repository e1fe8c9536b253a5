/*
 * Ties each ad animation choice to the lowercase string that value() returns.
 */
package com.letv.adlib.model.ad.types;

public enum AdAnimationType {

	NONE("none"),
	ROTATION_LEFT("rotation_left"),//向左或向上旋转
	ROTATION_RIGHT("rotation_right"),
	FADING("fading");//淡入淡出

	private String _value;

	private AdAnimationType(String value){
		_value = value;
	}

	public String value(){
		return _value;
	}
}
