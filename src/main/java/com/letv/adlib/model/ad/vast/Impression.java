/*
 * Impression tracking record. Each constructor fills the URL and either an id or a channel type,
 * and the other field stays null.
 */
package com.letv.adlib.model.ad.vast;

public class Impression {

	/**
	 * impression URL跟踪边码URL
	 */
	public String url;

	/**
	 * 跟踪渠道类型
	 */
	public TrackingDSPType type;

	public String id;


	public Impression(String _url, String _id) {
		this.url = _url;
		this.id = _id;
	}

	public Impression(TrackingDSPType _type, String _url) {
		this.type = _type;
		this.url = _url;
	}

}//end class Impression
