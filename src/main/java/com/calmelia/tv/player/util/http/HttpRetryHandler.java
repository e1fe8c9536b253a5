/*
 * Decides whether Apache HttpClient retries a request after an IOException: never once the
 * execution count exceeds HttpClientHelper.MAX_RETRY_COUNT, always for no-response and timeout
 * errors, and otherwise only for requests without a body.
 */
package com.calmelia.tv.player.util.http;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.protocol.HttpContext;

/**
 * http请求失败重试处理
 *
 */
final class HttpRetryHandler implements HttpRequestRetryHandler {

    @Override
    public final boolean retryRequest(IOException exception, int executionCount,
        HttpContext context) {
        // 超过最大重试次数
        if ( executionCount > HttpClientHelper.MAX_RETRY_COUNT ) {
            // The test is strictly greater, so a count equal to MAX_RETRY_COUNT still retries.
            return false;
        }

        // 无响应或超时的异常直接重试
        if ( ( exception instanceof NoHttpResponseException )
            || ( exception instanceof SocketTimeoutException )
            || ( exception instanceof ConnectTimeoutException ) ) {
            return true;
        }

        // 其他异常只对不带实体的请求重试
        final HttpRequest request = (HttpRequest) context.getAttribute( "http.request" );
        // Requests carrying an entity, such as POST, are not resent after other errors; a missing
        // attribute makes instanceof false, so that request is retried.
        return !( request instanceof HttpEntityEnclosingRequest );
    }

}
