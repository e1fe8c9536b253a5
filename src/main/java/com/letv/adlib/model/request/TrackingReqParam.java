/*
 * Pairs a base tracking URL with the ARK values that prepareTrackingUrl appends to it.
 */
package com.letv.adlib.model.request;

/**
 * 一次ARK监测请求：监测地址和附加参数
 */
public class TrackingReqParam {
	public String trackingURL;
	public TrackingReqArkInfo arkInfo;
}
