/*
 * Maps each response format to the string sent as the res request parameter.
 */
package com.letv.adlib.model.ad.types;

/**
 * 广告请求的返回格式，value()为请求参数res
 */
public enum ResourceType {
	JSON("json"),
	XML("xml");

	private String _value;

	private ResourceType(String value) {
		_value = value;
	}

	public String value() {
		return _value;
	}
}
