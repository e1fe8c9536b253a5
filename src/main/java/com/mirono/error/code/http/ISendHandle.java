/*
 * Contract for sending an HTTP POST with a body, or a GET with only a URL.
 */
package com.mirono.error.code.http;

public interface ISendHandle {
	String sendPost(String url, String param);

	String sendGet(String url);

}
