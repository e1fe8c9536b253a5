/*
 * Holds a static creative's URL, creative type and message. The constructors set none, the first
 * two, or all three of them, and urlEx0 is only set directly.
 */
package com.letv.adlib.model.ad.vast;

public class StaticResource {
	
	public StaticResource(){}

	public StaticResource(String _url, String _type) {
		url = _url;
		creativeType = _type;
	}

	public StaticResource(String _url, String _type, String _message) {
		url = _url;
		creativeType = _type;
		message = _message;
	}

	public String url;

	public String urlEx0;

	public String creativeType;

	public String message;
}
