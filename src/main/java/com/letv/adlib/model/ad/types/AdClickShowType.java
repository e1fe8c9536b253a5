package com.letv.adlib.model.ad.types;

/**
 * 广告点击后的显示方式
 */
public enum AdClickShowType {
	/**
	 * Declaration order fixes ordinal(), so add new kinds at the end.
	 */
	ExternalWebBrowser,//站外浏览器
	InternalWebView,//内置浏览器
	NoAction,//不响应点击
	EnterVideoPlayer,//进入点播
	EnterLivePlayer//进入直播
}
