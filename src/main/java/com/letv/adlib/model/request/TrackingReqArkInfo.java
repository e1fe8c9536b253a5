package com.letv.adlib.model.request;

/**
 * ARK监测地址附加的参数
 */
public class TrackingReqArkInfo {
	public String rt;//监测类型
	public String oid;//order_item_id
	public String im;
	public String uid;
	public String cuid;
	public String t;//时间，单位：秒
	/**
	 * prepareTrackingUrl sends this without encoding, so it must already be URL-safe.
	 */
	public String data;//逗号分隔的监测数据
	public String s;//校验码
}
