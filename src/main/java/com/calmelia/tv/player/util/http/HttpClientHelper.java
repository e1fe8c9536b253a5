/*
 * Builds one Apache HttpClient on first use and hands the same instance to every caller. The
 * builder's own compression handling is turned off and replaced by two interceptors: one asks for
 * gzip, and one wraps gzip-encoded entities in GzipResponseEntity.
 */
package com.calmelia.tv.player.util.http;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * 共享的http客户端: 失败重试、保持连接、gzip压缩的response
 */
public final class HttpClientHelper {

    /** 最大重试次数 */
    static final int MAX_RETRY_COUNT = 3;

    /**
     * Created lazily under the class lock in getHttpClient and never replaced.
     */
    private static HttpClient httpClient;

    private HttpClientHelper() {
    }

    /**
     * Gives out the shared client; it asks for gzip bodies and hands gzip-encoded ones on through
     * GzipResponseEntity, so callers read them in clear.
     */
    public static synchronized HttpClient getHttpClient() {
        if ( httpClient == null ) {
            httpClient = HttpClientBuilder.create()
                .disableContentCompression()
                .setRetryHandler( new HttpRetryHandler() )
                .setKeepAliveStrategy( new KeepAliveStrategy() )
                .addInterceptorFirst( ( org.apache.http.HttpRequestInterceptor ) ( request, context ) -> {
                    // An Accept-Encoding the caller already set is left as it is.
                    if ( !request.containsHeader( "Accept-Encoding" ) ) {
                        request.addHeader( "Accept-Encoding", "gzip" );
                    }
                } )
                .addInterceptorFirst( ( org.apache.http.HttpResponseInterceptor ) ( response, context ) -> {
                    final HttpEntity entity = response.getEntity();
                    final Header encoding = entity == null ? null : entity.getContentEncoding();
                    if ( encoding != null ) {
                        for ( final HeaderElement element : encoding.getElements() ) {
                            // Matched case-insensitively among all Content-Encoding elements, so
                            // "identity, GZIP" is wrapped too; the return keeps a second gzip
                            // element from wrapping the entity twice.
                            if ( element.getName().equalsIgnoreCase( "gzip" ) ) {
                                response.setEntity( new GzipResponseEntity( entity ) );
                                return;
                            }
                        }
                    }
                } )
                .build();
        }
        return httpClient;
    }
}
