package com.letv.adlib.model.ad.types;

/**
 * 广告素材类型
 */
public enum SimpleAdMediaType {
	PLAIN,//无类型
	VIDEO,//视频
	BITMAP,//静态图片
	DYNAMIC//动态图片
}
