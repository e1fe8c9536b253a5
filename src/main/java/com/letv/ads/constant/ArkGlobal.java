package com.letv.ads.constant;

/**
 * ARK请求全局常量
 */
public class ArkGlobal {
	/** 请求广告失败后的重试次数 */
	public static int ARK_RETRYLIMIT = 1;
	/** 请求广告的超时时间，单位：秒 */
	public static int ARK_TIMEOUT = 3;
}
