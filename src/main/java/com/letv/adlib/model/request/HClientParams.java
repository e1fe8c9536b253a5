/*
 * Groups the retry count, retry switch and timeout used to configure an HTTP client.
 */
package com.letv.adlib.model.request;

/**
 * HttpClient参数
 */
public class HClientParams {
	public int retryCount;
	public boolean requestSendRetryEnabled;
	public int timeout;//毫秒
}
