/*
 * Wraps a gzip-compressed HTTP entity so callers read decompressed bytes, while other calls go to
 * the wrapped entity through HttpEntityWrapper.
 */
package com.calmelia.tv.player.util.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * gzip格式的response
 */
public final class GzipResponseEntity extends HttpEntityWrapper {

    public GzipResponseEntity(HttpEntity wrappedEntity) {
        super( wrappedEntity );
    }

    @Override
    public final InputStream getContent() throws IOException {
        final InputStream wrappedIn = wrappedEntity.getContent();
        // Each call opens a fresh GZIPInputStream, which reads the gzip header at once, so a
        // non-gzip body fails here with IOException.
        return new GZIPInputStream( wrappedIn );
    }

    @Override
    public final long getContentLength() {
        // Size after decompression is unknown, so -1 marks it unknown.
        return -1;
    }
}
