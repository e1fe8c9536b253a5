package com.letv.adlib.model.ad.types;

/**
 * 广告位置类型
 *
 */
public enum AdLocationType {
	UNDEFINE("undefine"),
	/**
	 * This key uses a hyphen while the other corner keys use underscores, so value() yields
	 * "left-top".
	 */
	LEFT_TOP("left-top"),//左上
	RIGHT_TOP("right_top"),//右上
	LEFT_BOTTOM("left_bottom"),//左下
	RIGHT_BOTTOM("right_bottom"),//右下
	CENTER_BOTTOM("center_bottom"),//居中下
	CENTER_UP("center_up"),//居中上
	LEFT("left"),//居左
	RIGHT("right"),//居右
	CENTER("center");//居中

	private String _value;

	private AdLocationType(String value){
		_value = value;
	}

	public String value(){
		return _value;
	}
}
