package com.lecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.lecloud.sdk.api.md.IMediaDataListener;

import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared by the cloud SDK tests: the stand-in server, waiting for results, recorded hits. */
public abstract class CloudTestBase {
    protected final Context ctx = RuntimeEnvironment.getApplication();
    /** Media-data events as they came: {event, bundle}. */
    protected final List<Object[]> events = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test, so events starts empty every time.
     */
    protected final IMediaDataListener listener = (event, bundle) -> events.add(new Object[] { event, bundle });

    @BeforeClass
    public static void server() throws IOException {
        // This runs once for each test class that extends this base.
        stubserver.StubServer.start();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void until(BooleanSupplier condition) {
        // 10_000_000_000 ns is 10 s. nanoTime is monotonic, so clock changes do not stretch or cut
        // the wait.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                fail("timed out");
            }
            // Listener calls posted to the main looper only run when it is idled here. Without
            // this step, waits for them time out.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The pause lets background requests progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next media-data event, checks its code and gives its bundle. */
    protected Bundle next(int event) {
        until(() -> !events.isEmpty());
        // Events are taken in arrival order. One with a different code fails the test rather than
        // being skipped.
        Object[] e = events.remove(0);
        assertEquals(event, e[0]);
        return (Bundle) e[1];
    }

    /** The requests the stand-in recorded for a host, as "METHOD host/uri [body]". */
    protected static List<String> hits(String host) {
        try (InputStream in = new URL("http://" + host + "/_stub/hits?host=" + host).openStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // An empty reply means no hits, because splitting "" would give one empty entry. The
            // copy is mutable, so callers can remove entries.
            return text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split("\n")));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The hits for a host after the first skip ones. */
    protected static List<String> hitsAfter(String host, int skip) {
        List<String> all = hits(host);
        // The list is fetched fresh each call. A skip larger than the hit count throws.
        return all.subList(skip, all.size());
    }

    /** The query parameters of a recorded hit (form body for a POST). */
    protected static Map<String, String> params(String hit) {
        String[] parts = hit.split(" ");
        // For GET the query follows '?'. When there is no '?', indexOf gives -1 and the whole uri
        // is parsed. A POST body is parts[2], so it must hold no spaces.
        String raw = parts[0].equals("POST") ? parts[2] : parts[1].substring(parts[1].indexOf('?') + 1);
        Map<String, String> p = new HashMap<>();
        for (String pair : raw.split("&")) {
            // Limit 2 keeps any '=' inside a value. A pair without '=' maps to "".
            String[] kv = pair.split("=", 2);
            p.put(Uri.decode(kv[0]), kv.length > 1 ? Uri.decode(kv[1]) : "");
        }
        return p;
    }

    protected static Bundle bundle(String... keyValues) {
        Bundle b = new Bundle();
        // Arguments come as key/value pairs, so an odd count throws on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            b.putString(keyValues[i], keyValues[i + 1]);
        }
        return b;
    }
}
