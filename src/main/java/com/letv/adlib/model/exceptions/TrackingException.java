/*
 * Signals an error status from a tracking URL, keeping the status code for callers and putting
 * both code and URL in the message.
 */
package com.letv.adlib.model.exceptions;

import java.net.URL;

/**
 * 监测地址返回错误状态码
 */
public class TrackingException extends Exception {

	private static final long serialVersionUID = 1L;

	private int code;

	public TrackingException(int statusCode, URL url) {
		super("tracking returned " + statusCode + ": " + url);
		this.code = statusCode;
	}

	public int getCode() {
		return code;
	}
}
