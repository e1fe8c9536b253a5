/*
 * Covers LiveMediaData's two steps. requestLive for a live id fills URLs keyed by rate, which
 * findUrlByRate reads back. requestGSLB on one of those URLs then yields a node list. live()
 * passes only the usehls flag before requesting, and each step's outcome arrives as one listener
 * event, 6001 for the live request and 6002 for GSLB, read with next().
 */
package com.lecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lecloud.sdk.api.md.entity.live.NodeInfoList;
import com.lecloud.sdk.api.md.impl.LiveMediaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveMediaDataTest extends CloudTestBase {

    private LiveMediaData live(String liveId, boolean useHls) {
        LiveMediaData md = new LiveMediaData(ctx);
        md.setMediaDataListener(listener);
        Bundle params = new Bundle();
        params.putBoolean("usehls", useHls);
        md.setMediaDataParams(params);
        md.requestLive(liveId);
        return md;
    }

    @Test
    public void requestLiveThenGslbGivesNodes() {
        LiveMediaData md = live("L3001", false);
        Bundle b = next(6001);
        assertEquals(600001, b.getInt("status_code"));
        assertEquals("810025", md.getUserId());
        assertEquals("L3001", md.getVideoId());
        String url = md.findUrlByRate("720p");
        // The 720p URL points at the GSLB endpoint on the live host for stream news_720 and
        // carries scheme, splatid and tag parameters. A rate the live doesn't list gives null.
        assertTrue(url, url.startsWith("http://live.api.example/gslb?stream=news_720&"));
        assertTrue(url, url.contains("scheme=rtmp") && url.contains("splatid=1080") && url.contains("tag=live"));
        assertNull(md.findUrlByRate("4k"));

        md.requestGSLB(url);
        b = next(6002);
        assertEquals(600001, b.getInt("status_code"));
        NodeInfoList nodes = b.getParcelable("data");
        // Least loaded first; the node over the load limit is left out.
        assertEquals(2, nodes.getNodelist().size());
        assertEquals("rtmp://sh2.cdn.cloud.example/live/news_720", nodes.getNodelist().get(0).getLocation());

        // cancel() drops the stored URLs, so findUrlByRate returns null even for a rate it had
        // before.
        md.cancel();
        assertNull(md.findUrlByRate("720p"));
    }

    @Test
    public void hlsSwitchFollowsPreferenceUnlessTheLiveFixesIt() {
        // With usehls true, L3001 gives an HLS URL while L3002 stays on RTMP.
        LiveMediaData auto = live("L3001", true);
        next(6001);
        assertTrue(auto.findUrlByRate("720p").contains("scheme=hls"));
        LiveMediaData rtmp = live("L3002", true);
        next(6001);
        assertTrue(rtmp.findUrlByRate("720p").contains("scheme=rtmp"));
    }

    @Test
    public void emptyStreamListIsAServerError() {
        live("L3004", false);
        Bundle b = next(6001);
        assertEquals(600003, b.getInt("status_code"));
        assertEquals(50, b.getInt("stats_code"));
        assertEquals("4001", b.getString("error_code"));
    }

    @Test
    public void gslbOverloadAndNoAnswer() {
        LiveMediaData md = live("L3003", false);
        next(6001);
        md.requestGSLB(md.findUrlByRate("720p"));
        Bundle b = next(6002);
        assertEquals(600003, b.getInt("status_code"));
        assertEquals(473, b.getInt("stats_code"));
        assertEquals("444", b.getString("error_code"));
        assertEquals("CDN overload protection", b.getString("error_msg"));

        // A path the stub server doesn't serve gives status 600004 with HTTP code 404, in place of
        // the stats and error codes that 600003 carries.
        md.requestGSLB("http://live.api.example/nowhere");
        b = next(6002);
        assertEquals(600004, b.getInt("status_code"));
        assertEquals(404, b.getInt("http_code"));

        // An answer that is not the expected JSON counts as none.
        md.requestGSLB("http://log.api.example/sdk/epl?ver=1&p3=tv&type=1");
        b = next(6002);
        assertEquals(600004, b.getInt("status_code"));
        assertEquals(200, b.getInt("http_code"));
    }
}
