/*
 * Tells the connection pool how long a connection may stay alive, in milliseconds: the timeout
 * parameter of the Keep-Alive response header, read as seconds, or 20000 when it is absent or
 * unparseable.
 */
package com.calmelia.tv.player.util.http;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * 保持连接的策略
 */
final class KeepAliveStrategy implements ConnectionKeepAliveStrategy {

    @Override
    public final long getKeepAliveDuration(HttpResponse response, HttpContext context) {
        final HeaderElementIterator it = new BasicHeaderElementIterator(
            response.headerIterator( HTTP.CONN_KEEP_ALIVE ) );
        // 持续时间
        long keepAlive = 20000;
        while ( it.hasNext() ) {
            final HeaderElement he = (HeaderElement) it.next();
            final String param = he.getName();
            final String value = he.getValue();
            // Only the first timeout element with a value counts; for example "timeout=5" returns
            // 5000.
            if ( value != null && param.equalsIgnoreCase( "timeout" ) ) {
                try {
                    // A non-numeric value throws NumberFormatException, which the catch turns into
                    // the default.
                    return Long.parseLong( value ) * 1000;
                } catch ( final Exception e ) {
                    // 解析失败时使用默认时长
                    return keepAlive;
                }
            }
        }
        return keepAlive;
    }

}
