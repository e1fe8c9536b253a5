/*
 * Plays one source through each CP player type (VOD, live and action live) and checks the play URL
 * that each one reports. It then checks that the plays left env stats hits naming their ids.
 * play() picks the data-source call by type: CPVodPlayer uses its own setDataSource, and every
 * other player is cast to LivePlayer, so a BasePlayer of some other kind would throw
 * ClassCastException.
 */
package com.lecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lecloud.cp.sdk.player.live.CPActionLivePlayer;
import com.lecloud.cp.sdk.player.live.CPLivePlayer;
import com.lecloud.cp.sdk.player.vod.CPVodPlayer;
import com.lecloud.sdk.player.BasePlayer;
import com.lecloud.sdk.player.live.LivePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CPPlayersTest extends CloudTestBase {

    /** Plays a source and waits for the player's report of the given event. */
    private Bundle play(BasePlayer player, Bundle source, int lastEvent) {
        player.setPlayerListener((code, b) -> events.add(new Object[] { code, b }));
        if (player instanceof CPVodPlayer) {
            ((CPVodPlayer) player).setDataSource(source);
        } else {
            ((LivePlayer) player).setDataSource(source);
        }
        // Waits until the most recent event is lastEvent, so earlier events are allowed, and
        // returns that last event's bundle.
        until(() -> !events.isEmpty() && (int) events.get(events.size() - 1)[0] == lastEvent);
        return (Bundle) events.get(events.size() - 1)[1];
    }

    @Test
    public void cpPlayersBindTheirMediaDataAndPlayThroughTheStandIn() {
        int envBefore = hits("stats.api.example").size();
        CPVodPlayer vod = new CPVodPlayer(ctx);
        Bundle b = play(vod, bundle("uuid", "u8a3f", "vuid", "v2b9c1", "rate", "720p"), 6000);
        assertEquals("http://cdn.cloud.example/vod/30114_720.mp4", b.getString("play_url"));
        assertEquals("30114", b.getString("video_id"));

        // The list is cleared between players so that play() sees only the new player's events.
        events.clear();
        CPLivePlayer live = new CPLivePlayer(ctx);
        b = play(live, bundle("liveid", "L3001", "rate", "720p"), 6002);
        assertEquals("rtmp://sh2.cdn.cloud.example/live/news_720", b.getString("play_url"));

        events.clear();
        CPActionLivePlayer action = new CPActionLivePlayer(ctx);
        b = play(action, bundle("activityId", "A901", "rate", "720p"), 6002);
        assertEquals("http://sh2.cdn.cloud.example/live/news_720.m3u8", b.getString("play_url"));

        // Waits for three new stats hits, one per play. The first hit must be an /env/ request,
        // and the ids of all three plays must appear among them.
        until(() -> hits("stats.api.example").size() >= envBefore + 3);
        List<String> env = hitsAfter("stats.api.example", envBefore);
        assertTrue(env.toString(), env.get(0).contains("/env/") && env.toString().contains("vid=v2b9c1")
                && env.toString().contains("liveid=L3001") && env.toString().contains("activityId=A901"));
    }
}
