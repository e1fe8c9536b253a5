package com.mirono.error.code.http;

/**
 * 发送http请求
 */
public interface IHttpRequest {
	/**
	 * 发送url，参数
	 */
	String sendGet(String url, String param);

	/**
	 * 发送url，参数
	 */
	String sendPost(String url, String param);

	/**
	 * 发送url，参数
	 */
	String sendPost2(String url, String param);
}
