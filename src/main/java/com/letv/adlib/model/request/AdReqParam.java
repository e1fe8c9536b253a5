/*
 * Carries one ad request's values; generateReqUrl appends most of them to apiEndpoint, sending
 * only the non-null ones.
 */
package com.letv.adlib.model.request;

import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.ResourceType;

/**
 * 一次ARK广告请求的参数，由AdReqUrlUtil.generateReqUrl拼成请求地址
 */
public class AdReqParam {
	public String ark;
	/**
	 * Sent as its value() string; null leaves out the ct parameter.
	 */
	public CuePointType ct;
	public String n;//是否需要返回策略
	public ResourceType res;
	public String v;
	public String nv;
	public String im;//防刷码
	public String cis;//策略中的cuepoint id
	public String cuid;
	public String vvid;
	public String vid;
	public String type;
	public Boolean isSaveData = false;
	public Boolean needMultiPreroll = true;
	public String apiEndpoint;//广告接口地址
	public SimpleAdReqParams simpreReqParmas;
}
