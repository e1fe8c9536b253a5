/*
 * Holds the result of one ad response: parsers fill the server fields and list the ads in order,
 * and the link step points each ad and the policy back to this object.
 */
package com.letv.adlib.model.ad.vast;

import java.util.ArrayList;

/**
 * 一次广告请求返回的VAST数据，由解析器填写
 */
public class VASTInfo {

	/**
	 * 广告列表，解析器保证不为null
	 */
	public ArrayList<AdData> adDatas = new ArrayList<AdData>();

	/**
	 * 服务器看到的客户端IP
	 */
	public String ip;

	/**
	 * 服务器返回的原始文本
	 */
	public String jsonStr;

	public String arkId;

	public String area_id;

	/**
	 * 服务器时间，单位：秒
	 */
	public String stime;

	/**
	 * 收到返回时的客户端时间，单位：毫秒
	 */
	public long clientTime;

	/**
	 * 返回的策略，没有时为null
	 */
	public PolicyData policy;
}
