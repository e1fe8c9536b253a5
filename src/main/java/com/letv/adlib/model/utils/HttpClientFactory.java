/*
 * Builds Apache DefaultHttpClients that use one value for both the connect and the read timeout,
 * together with a retry handler.
 */
package com.letv.adlib.model.utils;

import com.letv.adlib.model.request.HClientParams;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HttpClient工厂
 */
public class HttpClientFactory {
    /**
     * 10,000 ms, used for both the connect and the read timeout.
     */
    private static final int DEFAULT_TIMEOUT = 10 * 1000;

    /**
     * 默认参数的客户端：10秒超时，不重试
     */
    public static DefaultHttpClient createHttpClient() {
        DefaultHttpClient client = new DefaultHttpClient();
        setTimeout(client.getParams(), DEFAULT_TIMEOUT);
        // A retry count of 0 with sent-request retry off means a failed request is never retried.
        client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
        return client;
    }

    /**
     * 按参数设置连接/读取超时（毫秒）和重试
     */
    public static HttpClient createHttpClient(HClientParams hcp) {
        DefaultHttpClient client = new DefaultHttpClient();
        // A null hcp throws NullPointerException; the timeout is in milliseconds, and 0 means no
        // timeout for HttpConnectionParams.
        setTimeout(client.getParams(), hcp.timeout);
        client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(hcp.retryCount, hcp.requestSendRetryEnabled));
        return client;
    }

    /**
     * Applies the single value to both the connection timeout and the socket read timeout.
     */
    private static void setTimeout(HttpParams params, int timeout) {
        HttpConnectionParams.setConnectionTimeout(params, timeout);
        HttpConnectionParams.setSoTimeout(params, timeout);
    }
}
