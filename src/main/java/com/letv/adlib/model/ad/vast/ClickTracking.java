/*
 * Pairs a click tracking URL with the channel type that reports it. The constructor sets both
 * fields.
 */
package com.letv.adlib.model.ad.vast;

public class ClickTracking {

	public TrackingDSPType trackingDSPType;
	
	/**
	 * 点击事件跟踪边码的URL
	 */
	public String url;

	
	public ClickTracking(TrackingDSPType _type, String _url) {
		
		this.trackingDSPType = _type;
		
		this.url = _url;
	}

}
