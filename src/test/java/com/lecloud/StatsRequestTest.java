/*
 * Sends EnvStatsRequest and FeedbackLogRequest through the stub server and checks the parameters
 * each one carries. send() sets a listener that stores the HTTP status, runs the request on the
 * pool executor, and loops until a status is stored. It then requires a 200 and exactly one new
 * hit on the host, and returns that hit's parameters. WiFi and connectivity state are set through
 * Robolectric shadows before a request is built, so the device-derived parameters follow them.
 */
package com.lecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lecloud.sdk.api.stats.request.EnvStatsRequest;
import com.lecloud.sdk.api.stats.request.FeedbackLogRequest;
import com.lecloud.sdk.http.request.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatsRequestTest extends CloudTestBase {
    /**
     * A one-element array, so the listener lambda can write to it; 0 means no result yet. JUnit
     * makes a new instance for each test method, so the value never carries over between tests.
     */
    private final int[] status = { 0 };

    private Map<String, String> send(HttpRequest request, String host) {
        int before = hits(host).size();
        request.setOnResultListener((r, entity) -> status[0] = r.getStatusCode());
        request.executeOnPoolExecutor();
        until(() -> status[0] != 0);
        assertEquals(200, status[0]);
        List<String> hits = hitsAfter(host, before);
        assertEquals(1, hits.size());
        return params(hits.get(0));
    }

    @Test
    public void envStatsReachTheStandInWithTheirParameters() {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        shadowOf((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        EnvStatsRequest request = new EnvStatsRequest(ctx);
        Map<String, String> extra = new HashMap<>();
        extra.put("vid", "v2b9c1");
        extra.put("caid", "601");
        request.setExtraParams(extra);
        Map<String, String> p = send(request, "stats.api.example");
        assertEquals("3.0.5", p.get("ver"));
        assertEquals("322", p.get("p3"));
        assertEquals("android", p.get("os"));
        assertEquals("pl", p.get("src"));
        assertEquals("-", p.get("lo"));
        assertEquals("stand-in-1.0", p.get("cdev"));
        assertEquals("home", p.get("ssid"));
        assertEquals("v2b9c1", p.get("vid"));
        assertEquals("601", p.get("caid"));
        // Values that change per run are checked by their shape: cs as 32 hex digits, ro as two
        // numbers joined by an underscore, and auid by its 32-character length.
        assertTrue(p.get("cs"), p.get("cs").matches("[0-9a-f]{32}"));
        assertTrue(p.get("ro"), p.get("ro").matches("\\d+_\\d+"));
        assertEquals(32, p.get("auid").length());
    }

    @Test
    public void noActiveNetworkIsSentEmpty() {
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EnvStatsRequest request = new EnvStatsRequest(ctx);
        request.setExtraParams(new HashMap<>());
        // With no active network, the nt parameter is still sent, but with an empty value.
        assertEquals("", send(request, "stats.api.example").get("nt"));
    }

    @Test
    public void feedbackLogReachesTheStandInWithItsParameters() {
        FeedbackLogRequest request = new FeedbackLogRequest(ctx, "News", "4.2.0");
        Map<String, String> extra = new HashMap<>();
        extra.put("type", "2");
        extra.put("err", "10071");
        request.setExtraParams(extra);
        Map<String, String> p = send(request, "log.api.example");
        assertEquals("1.0", p.get("ver"));
        assertEquals("android", p.get("p3"));
        assertEquals(ctx.getPackageName(), p.get("leid"));
        assertEquals("cloud", p.get("mtype"));
        assertEquals("2", p.get("type"));
        assertEquals("10071", p.get("err"));
    }
}
