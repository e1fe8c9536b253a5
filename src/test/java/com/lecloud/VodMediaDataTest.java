/*
 * Tests VodMediaData.requestVod against the stub server. request() sets the listener and a uuid
 * and vuid bundle, then calls requestVod, and the outcome arrives as a single event 6000. The vuid
 * chooses the server's answer. Counting hits on the gpc host before and after shows how many
 * requests the retry logic sent.
 */
package com.lecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lecloud.sdk.api.md.entity.vod.cloud.Video;
import com.lecloud.sdk.api.md.impl.VodMediaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VodMediaDataTest extends CloudTestBase {
    private static final String GPC = "gpc.api.example";

    private VodMediaData request(String vuid) {
        VodMediaData md = new VodMediaData(ctx);
        md.setMediaDataListener(listener);
        md.setMediaDataParams(bundle("uuid", "u8a3f", "vuid", vuid));
        md.requestVod();
        return md;
    }

    @Test
    public void requestVodRetriesWithServerTimeThenGivesVideo() {
        int before = hits(GPC).size();
        VodMediaData md = request("v2b9c1");
        Bundle b = next(6000);
        assertEquals(600001, b.getInt("status_code"));
        assertEquals(200, b.getInt("http_code"));
        assertTrue(b.getParcelable("data") instanceof Video);
        // The device clock is far from the server's: 10071, then the server's timestamp is sent.
        List<String> hits = hitsAfter(GPC, before);
        assertEquals(2, hits.size());
        long serverTime = Long.parseLong(((Video) b.getParcelable("data")).getTimestamp());
        long ran = Long.parseLong(params(hits.get(1)).get("ran"));
        // The retry's ran is within 1 of the timestamp the video reports and differs from the
        // first request's ran, which shows the retry used the server's time.
        assertTrue(hits.toString(), serverTime - ran <= 1 && !params(hits.get(0)).get("ran").equals("" + ran));
        assertEquals("http://cdn.cloud.example/vod/30114_1080.mp4", md.findUrlByRate("1080p"));
        assertEquals(null, md.findUrlByRate("4k"));
        assertEquals("810025", md.getUserId());
        assertEquals("30114", md.getVideoId());
    }

    @Test
    public void retriesAtMostTwiceAndNewParamsRenewTheBudget() {
        int before = hits(GPC).size();
        VodMediaData md = request("v7d410");
        Bundle b = next(6000);
        assertEquals(600003, b.getInt("status_code"));
        assertEquals(153, b.getInt("stats_code"));
        assertEquals("10071", b.getString("error_code"));
        // One request plus two retries makes 3 hits. Calling setMediaDataParams and requestVod
        // again sends 3 more, 6 in all, so new params reset the retry count.
        assertEquals(3, hitsAfter(GPC, before).size());

        md.setMediaDataParams(bundle("uuid", "u8a3f", "vuid", "v7d410"));
        md.requestVod();
        next(6000);
        assertEquals(6, hitsAfter(GPC, before).size());
    }

    @Test
    public void serverErrorAndNoAnswer() {
        VodMediaData md = request("v404");
        Bundle b = next(6000);
        assertEquals(600003, b.getInt("status_code"));
        assertEquals("10004", b.getString("error_code"));
        assertEquals("video not found", b.getString("error_msg"));
        // A failed request leaves no video id.
        assertEquals(null, md.getVideoId());

        request("v0ff00");
        b = next(6000);
        assertEquals(600004, b.getInt("status_code"));
        assertEquals(503, b.getInt("http_code"));
    }

    @Test
    public void canceledMediaDataDropsTheAnswerAndDoesNotRetry() throws InterruptedException {
        int before = hits(GPC).size();
        VodMediaData md = request("v2b9c1");
        // The request is cancelled right after it is made, yet it still reaches the server. After
        // waiting and running the looper, no event has arrived, and the hit count right after the
        // second requestVod is still only one more than before.
        md.cancel();
        until(() -> hits(GPC).size() > before);
        Thread.sleep(300);
        until(() -> true);
        md.requestVod();
        assertEquals(before + 1, hits(GPC).size());
        assertTrue(events.isEmpty());
    }
}
